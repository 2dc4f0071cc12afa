/*
 * Stand-in for Anko's toast helper (org.jetbrains.anko), which no registry serves at a fitting
 * version. Written from this project's callers (mywallet/MyWalletActivity and the wallet
 * fragments), not from the library's source.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

/**
 * Shows a short toast with the message and returns it.
 */
fun Context.toast(message: CharSequence): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
