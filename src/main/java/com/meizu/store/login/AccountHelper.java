/*
 * Reads the system accounts of one fixed type and keeps a single listener. That listener pushes
 * the name of the first matching account into LoginHelper, or null when none remains.
 * clearAccountListener unregisters it, so a later call to initAccountListener can register again.
 */
package com.meizu.store.login;

import app.cache.Logger;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;

import com.meizu.store.application.MApplication;

public class AccountHelper {

    private static OnAccountsUpdateListener accountListener;

    public static void clearAccountListener() {
        if (accountListener != null) {
            AccountManager.get(MApplication.getApp()).removeOnAccountsUpdatedListener(accountListener);
        }
        accountListener = null;
    }

    /**
     * Returns the first account of that type, or null if there is none.
     */
    private static Account getFirstAccount() {
        Account[] accounts = getAccounts();
        if (accounts.length > 0) {
            return accounts[0];
        }
        return null;
    }

    static String getAccountName() {
        Account account = getFirstAccount();
        if (account != null) {
            return account.name;
        }
        return null;
    }

    private static Account[] getAccounts() {
        return AccountManager.get(MApplication.getApp()).getAccountsByType("com.meizu.account");
    }

    public static void initAccountListener() {
        AccountManager am = AccountManager.get(MApplication.getApp());
        // A second call while the listener exists returns without registering another.
        if (accountListener != null) {
            Logger.logDebug("已经初始化过");
            return;
        }
        accountListener = new OnAccountsUpdateListener() {
            @Override
            public void onAccountsUpdated(Account[] accounts) {
                for (Account account : accounts) {
                    if ("com.meizu.account".equals(account.type)) {
                        LoginHelper.setAccountNameInternal(account.name);
                        return;
                    }
                }
                LoginHelper.setAccountNameInternal(null);
            }
        };
        // A null handler delivers updates on the main thread, and false means no callback fires
        // for the current accounts at registration.
        am.addOnAccountsUpdatedListener(accountListener, null, false);
    }

}
