package com.F.k.S.license;

import com.F.k.S.license.Credentials;
import com.galmeza.consent.LicenseUrls;
import com.galmeza.consent.LoginState;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** The account footer of the licence dialog: who is signed in. */
public class StatusView extends JPanel {
    private final LicenseUrls account;
    private final JLabel user = new JLabel();

    public StatusView(char keyHigh, LicenseUrls account, short keyMiddle, int keyLow) {
        super(new BorderLayout());
        this.account = account;
        add(user, BorderLayout.CENTER);
        showState(account.getLoginState());
        account.addListener(this::showState, ((long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32));
    }

    private void showState(LoginState state) {
        Credentials credentials = account.getCredentials();
        user.setText(state == LoginState.LOGGED_IN ? credentials.getUserName() : "Not signed in");
    }
}
