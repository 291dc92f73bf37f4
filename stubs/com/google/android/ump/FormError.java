// Stand-in for the UMP form error (see UserMessagingPlatform); this stand-in never reports one.
package com.google.android.ump;

public class FormError {
    private FormError() {
    }
}
