/*
 * Generic envelope that Gson fills from a backend answer; T is the type of the "data" payload.
 */
package br.com.renvolio.base;

/**
 * Envelope of every backend answer: { "data": ..., "errors": { "message": "..." } }.
 */
public class BaseResponseModel<T> {

    private T data;
    /**
     * Starts as an empty Errors, so getErrors() is non-null when the answer has no "errors" key.
     */
    private Errors errors = new Errors();

    public T getData() {
        return data;
    }

    public Errors getErrors() {
        return errors;
    }

    public static class Errors {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
