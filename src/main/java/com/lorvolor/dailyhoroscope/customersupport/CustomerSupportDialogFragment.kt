package com.lorvolor.dailyhoroscope.customersupport

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lorvolor.dailyhoroscope.R

/**
 * The support screen's navigation destination: a full-screen dialog whose layout holds
 * CustomerSupportFragment, which takes its arguments from this dialog.
 */
class CustomerSupportDialogFragment : DialogFragment(R.layout.customer_support_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }
}
