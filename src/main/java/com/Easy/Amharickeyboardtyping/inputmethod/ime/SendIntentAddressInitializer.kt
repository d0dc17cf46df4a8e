/*
 * Function object that writes its stored int into a Bundle under KEYBOARD_TYPE when invoked.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.ime

import android.os.Bundle

internal class SendIntentAddressInitializer(
    private val address: Int
) : ((Bundle) -> Unit) {
    override fun invoke(bundle: Bundle) {
        bundle.putInt(
            KEYBOARD_TYPE, address
        )
    }
}
