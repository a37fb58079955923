package com.F.k.S.license;

/** The licence dialog as its content and the start-up flow drive it. */
public interface LicenseAction {
    /** Shows the dialog. */
    void execute(long key);

    /** Tells whether the primary product has a licence. */
    void update(long key, boolean licensed);

    /** The licence summary shown under the products. */
    void setMessage(String message);
}
