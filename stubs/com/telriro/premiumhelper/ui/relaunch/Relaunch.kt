// Stand-in for the premium offering shown on a relaunch of the app.
package com.telriro.premiumhelper.ui.relaunch

import androidx.appcompat.app.AppCompatActivity

class RelaunchPremiumActivity : AppCompatActivity()
