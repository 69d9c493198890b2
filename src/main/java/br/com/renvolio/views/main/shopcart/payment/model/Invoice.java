package br.com.renvolio.views.main.shopcart.payment.model;

import br.com.renvolio.model.User;
import br.com.renvolio.views.main.shopcart.models.ShopCart;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /v1/invoice: a bank slip for the cart of one party.
 */
public class Invoice {

    /**
     * There are only setters. The object is filled field by field and then serialized by Gson as
     * the request body.
     */
    @SerializedName("email")
    private String email;
    @SerializedName("user")
    private User user;
    @SerializedName("shop_cart")
    private ShopCart shopCart;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setShopCart(ShopCart shopCart) {
        this.shopCart = shopCart;
    }
}
