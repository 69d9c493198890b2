/*
 * Assembles the party route from a version prefix and a placeholder name, giving
 * "/v1/party/{code}", so id 42 requests "/v1/party/42".
 */
package br.com.renvolio.views.main.parties.party.service;

class Constants {

    private class Versions{
        static final String V1 = "/v1";
    }

    class Routes{
        static final String GET_PARTY = Versions.V1+"/party/{"+Paths.ID+"}";
    }

    class Paths{
        static final String ID = "code";
    }
}
