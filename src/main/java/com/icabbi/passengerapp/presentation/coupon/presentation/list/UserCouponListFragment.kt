package com.icabbi.passengerapp.presentation.coupon.presentation.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.wiring.ResourceStatus
import com.icabbi.callacarApp.R
import couponlist.CouponListClickListener
import couponlist.CouponListViewModel
import couponlist.HiltFragmentBase

/**
 * The coupon list screen: a code to enter, cleared or applied by its two buttons, and how the
 * last code fared.
 */
open class UserCouponListFragment : HiltFragmentBase<CouponListViewModel>(CouponListViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_coupon_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val code = view.findViewById<EditText>(R.id.coupon_code)!!
        val status = view.findViewById<TextView>(R.id.coupon_status)!!
        val progress = view.findViewById<View>(R.id.coupon_progress)!!
        code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (viewModel.couponCode.value != s?.toString()) viewModel.couponCode.value = s?.toString()
            }
        })
        viewModel.couponCode.observe(viewLifecycleOwner) { if (code.text.toString() != it.orEmpty()) code.setText(it) }
        viewModel.statusEvent.observe(viewLifecycleOwner) { event ->
            progress.visibility = if (event.content == ResourceStatus.LOADING) View.VISIBLE else View.GONE
            status.text = when (event.content) {
                ResourceStatus.SUCCESS -> viewModel.coupons.value.orEmpty().joinToString("\n") { it.description ?: it.code }
                ResourceStatus.ERROR -> viewModel.errorMessage.value
                else -> null
            }
        }
        view.findViewById<View>(R.id.clear_button)!!.setOnClickListener(CouponListClickListener(this, 0))
        view.findViewById<View>(R.id.apply_button)!!.setOnClickListener(CouponListClickListener(this, 1))
    }
}
