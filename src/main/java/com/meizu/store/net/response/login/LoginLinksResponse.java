package com.meizu.store.net.response.login;

import java.util.ArrayList;

/**
 * Page addresses that need the signed-in cookie.
 */
public class LoginLinksResponse {
    private ArrayList<String> loginLink;

    public ArrayList<String> getLoginLink() {
        return loginLink;
    }
}
