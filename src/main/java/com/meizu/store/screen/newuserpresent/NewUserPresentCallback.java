package com.meizu.store.screen.newuserpresent;

/**
 * Told when the new-user gift dialog closes.
 */
public interface NewUserPresentCallback {
    void onGiftDialogDismissed(boolean isSucess);
}
