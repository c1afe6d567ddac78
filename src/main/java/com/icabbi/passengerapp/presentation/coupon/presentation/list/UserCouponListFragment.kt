/*
 * Coupon list fragment that keeps an EditText and the view model's couponCode in sync both ways.
 * It shows a progress view and a status text driven by statusEvent, and rebuilds the coupon rows
 * on every coupons emission. The clear and apply buttons each get their own
 * CouponListClickListener.
 */
package com.icabbi.passengerapp.presentation.coupon.presentation.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.wiring.ResourceStatus
import com.icabbi.callacarApp.R
import couponlist.CouponItem
import couponlist.CouponListClickListener
import couponlist.CouponListViewModel
import couponlist.HiltFragmentBase

/**
 * The coupon list screen: the rider's coupons, a code to enter, cleared or applied by its two
 * buttons, and why the last code failed.
 */
open class UserCouponListFragment : HiltFragmentBase<CouponListViewModel>(CouponListViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_coupon_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! makes a layout that lacks any of these ids fail right here, instead of later.
        val code = view.findViewById<EditText>(R.id.coupon_code)!!
        val status = view.findViewById<TextView>(R.id.coupon_status)!!
        val progress = view.findViewById<View>(R.id.coupon_progress)!!
        val list = view.findViewById<LinearLayout>(R.id.coupon_list)!!
        code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // An empty field counts as no code, so clearing the text sets null rather than "".
                val text = s?.toString()?.ifEmpty { null }
                // This guard stops a write when the code is unchanged, so the observer below does
                // not echo the same value back.
                if (viewModel.couponCode.value != text) viewModel.couponCode.value = text
            }
        })
        // setText runs only when the text really differs, and null shows as empty. Without this
        // check, each update would reset the field and fire the watcher again.
        viewModel.couponCode.observe(viewLifecycleOwner) { if (code.text.toString() != it.orEmpty()) code.setText(it) }
        viewModel.statusEvent.observe(viewLifecycleOwner) { event ->
            progress.visibility = if (event.content == ResourceStatus.LOADING) View.VISIBLE else View.GONE
            // The status text takes errorMessage only on ERROR and is blanked for every other
            // status.
            status.text = if (event.content == ResourceStatus.ERROR) viewModel.errorMessage.value else null
        }
        // The rows are rebuilt in full on each emission, and an empty list leaves no rows.
        viewModel.coupons.observe(viewLifecycleOwner) { coupons ->
            list.removeAllViews()
            // A row shows the coupon's description, or its code when the description is null.
            coupons.forEach { list.addView(TextView(context).apply { text = it.description ?: it.code; CouponItem(null).bind(this) }) }
        }
        // The numbers 0 and 1 tell the two buttons' listeners apart.
        view.findViewById<View>(R.id.clear_button)!!.setOnClickListener(CouponListClickListener(this, 0))
        view.findViewById<View>(R.id.apply_button)!!.setOnClickListener(CouponListClickListener(this, 1))
    }
}
