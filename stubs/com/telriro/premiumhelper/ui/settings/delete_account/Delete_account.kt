// Stand-in for the premium layer's account deletion screen.
package com.telriro.premiumhelper.ui.settings.delete_account

import androidx.appcompat.app.AppCompatActivity

class PhDeleteAccountActivity : AppCompatActivity()
