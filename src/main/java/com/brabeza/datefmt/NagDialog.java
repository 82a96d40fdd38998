package com.brabeza.datefmt;

import javax.swing.JOptionPane;

/**
 * Tells the user that the program is not registered.
 */
class NagDialog {

    /**
     * Shows a modal message naming the reason.
     *
     * @param reason reason number of the registration check
     * @return false: the registration stays refused
     */
    static boolean show(int reason) {
        // Modal, so this blocks until the message is closed. While SPVFrame.instance is null, the
        // message has no owner window.
        JOptionPane.showMessageDialog(SPVFrame.instance,
                "This copy is not registered (reason " + reason + ").",
                "Registration", JOptionPane.WARNING_MESSAGE);
        return false;
    }
}
