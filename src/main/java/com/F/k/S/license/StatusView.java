/*
 * Shows who is signed in and a link that signs out or opens the log-in dialog. It shows the state
 * once at build time and then follows each change through a listener on the account.
 */
package com.F.k.S.license;

import com.F.k.S.license.Credentials;
import com.galmeza.consent.ConsentDialogs;
import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;
import com.intellij.ui.components.ActionLink;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** The account footer of the licence dialog: who is signed in, and a link that opens the log-in dialog or signs out. */
public class StatusView extends JPanel {
    private static final long LOGIN_DIALOG_SEED = 0x09ef7cf9f0aeL;
    protected final LicenseUrls account;
    private final JLabel user = new JLabel();
    /**
     * The link's handler calls toggle only when clicked, which is after the constructor has set
     * account.
     */
    private final ActionLink link = new ActionLink("", e -> toggle());

    public StatusView(char keyHigh, LicenseUrls account, short keyMiddle, int keyLow) {
        super(new BorderLayout());
        this.account = account;
        add(user, BorderLayout.CENTER);
        add(link, BorderLayout.EAST);
        // Shows the current state before the listener starts reporting changes.
        showState(account.getLoginState());
        // Packs the three parts into one long: keyHigh in bits 48–63, keyMiddle's 16 bits in 32–47
        // (the >>> clears sign bits), and keyLow in 0–31. For example, 1, -1, -1 gives
        // 0x0001FFFFFFFFFFFF.
        account.addListener(this::showState, ((long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32));
    }

    private void showState(LoginState state) {
        Credentials credentials = account.getCredentials();
        // Credentials are read in every state, but the name is used only when LOGGED_IN.
        user.setText(state == LoginState.LOGGED_IN ? credentials.getUserName() : "Not signed in");
        link.setText(state == LoginState.LOGGED_IN ? "Sign out" : "Sign in...");
    }

    private void toggle() {
        // Only LOGGED_IN counts as signed in. Any other state opens the log-in dialog.
        if (account.getLoginState() == LoginState.LOGGED_IN) {
            account.signOut();
        } else {
            openLogin();
        }
    }

    /** Opens the log-in dialog for this footer's presenter. */
    protected void openLogin() {
        ConsentDialogs.showLoginDialog(account, false, null, LOGIN_DIALOG_SEED);
    }
}
