/*
 * Serves one View.OnClickListener class for many screens and list items. Each constructor stores a
 * target object and a kind code, and onClick switches on that code, casts the target back and runs
 * its action. The actions take a few shapes: invoking an item's optional callback, calling a
 * presenter method or callback, going back through the activity, and launching a coroutine on the
 * IO dispatcher in a view-model scope. Both fields are final and set together, so each cast
 * matches the constructor that chose the code.
 */
package app.wiring;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.icabbi.passengerapp.presentation.SearchItemView;
import com.icabbi.passengerapp.presentation.TooltipView;
import com.icabbi.passengerapp.presentation.history.presentation.historydetails.HistoryDetailsFragment;
import com.icabbi.passengerapp.presentation.history.presentation.historylist.HistoryListFragment;
import com.icabbi.passengerapp.presentation.menu.MenuBaseActivity;
import com.icabbi.passengerapp.presentation.onboarding.presentation.email.EmailOnboardingFragment;
import com.icabbi.passengerapp.presentation.onboarding.presentation.names.NamesFragment;
import com.icabbi.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodsFragment;
import com.icabbi.passengerapp.presentation.profile.presentation.usercommunicationlanguage.UserCommunicationLanguageFragment;
import com.icabbi.passengerapp.presentation.profile.presentation.username.EditNamesFragment;
import com.icabbi.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment;
import com.icabbi.passengerapp.presentation.web.WebFragment;
import com.stripe.android.paymentsheet.BasePaymentMethodsListFragment;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.paymentsheet.PaymentSheetAddCardFragment;

import address.AddressFragment;
import chat.ChatFragment;
import confirm.ConfirmCoroutine;
import confirm.ConfirmDialog;
import confirm.ConfirmResult;
import confirm.ConfirmViewModel;
import couponlist.CouponItem;
import emailonboarding.EmailOnboardingCoroutine;
import emailonboarding.EmailOnboardingPresenter;
import itemlist.ItemHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import names.NamesCoroutine;
import names.NamesPresenter;
import optionlist.OptionItem;
import payment.PaymentRequest;
import places.PlacesFragment;
import screenform.ScreenFragment;
import event.ResourceEvent;
import ui.ViewUtils;
import util.ActionHolder;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    // Selects which screen the click is forwarded to; fixed by the constructor used.
    public final int kind;
    /**
     * The object the click acts on; its real class is known only through kind.
     */
    public final Object target;

    /**
     * The clicked view is passed on only for kinds 10, 21, 22 and 23; every other branch ignores
     * it.
     */
    @Override
    public final void onClick(View view) {
        // A kind paired with the wrong target class would throw ClassCastException at the cast.
        // The constructors rule this out.
        switch (this.kind) {
            case 0:
                ((ActionHolder) this.target).action.invoke();
                return;
            case 1:
                SearchItemView searchItemView = (SearchItemView) this.target;
                // Throws NullPointerException naming the captured value if the target is null; the
                // same check opens most branches below.
                Intrinsics.checkNotNullParameter(searchItemView, "this$0");
                // The field is cleared first, so the optional onClear callback sees empty text.
                searchItemView.searchField.setText("");
                Function0<Unit> onClear = searchItemView.onClear;
                // onClear is optional; when it is null, the click only clears the field.
                if (onClear != null) {
                    onClear.invoke();
                    return;
                }
                return;
            case 2:
                TooltipView tooltipView = (TooltipView) this.target;
                Intrinsics.checkNotNullParameter(tooltipView, "this$0");
                // GONE also removes the tooltip's space from the layout, unlike INVISIBLE.
                tooltipView.setVisibility(View.GONE);
                return;
            case 3:
                ScreenFragment screenFragment = (ScreenFragment) this.target;
                Intrinsics.checkNotNullParameter(screenFragment, "this$0");
                ViewDataBinding binding = screenFragment.binding;
                // binding is filled in later, so it can still be null. The Kotlin helper throws
                // UninitializedPropertyAccessException, and the throw after it only satisfies the
                // compiler.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root = binding.mRoot;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // The keyboard is hidden before the presenter handles the submit.
                ViewUtils.hideKeyboard(root);
                screenFragment.getPresenter().onSubmit();
                return;
            case 4:
                CouponItem couponItem = (CouponItem) this.target;
                Intrinsics.checkNotNullParameter(couponItem, "$data");
                Function0<Unit> couponOnClick = couponItem.onClick;
                // The coupon's callback is optional; a null one makes the click do nothing.
                if (couponOnClick != null) {
                    couponOnClick.invoke();
                    return;
                }
                return;
            case 5:
                PlacesFragment placesFragment = (PlacesFragment) this.target;
                Intrinsics.checkNotNullParameter(placesFragment, "this$0");
                // Retry is exposed as a presenter callback property and invoked without arguments.
                placesFragment.getPresenter().onRetry.invoke();
                return;
            case 6:
                ChatFragment chatFragment = (ChatFragment) this.target;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.getPresenter().onSubmit();
                return;
            case 7:
                HistoryDetailsFragment historyDetailsFragment = (HistoryDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(historyDetailsFragment, "this$0");
                // Closing is delegated to the activity's back handling, so the same path runs as
                // the system back button. requireActivity throws if the fragment is detached.
                historyDetailsFragment.requireActivity().onBackPressed();
                return;
            case 8:
                HistoryListFragment historyListFragment = (HistoryListFragment) this.target;
                Intrinsics.checkNotNullParameter(historyListFragment, "this$0");
                historyListFragment.requireActivity().onBackPressed();
                return;
            case 9:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // The dialog is dismissed first. postValue then delivers CONFIRMED on the main
                // thread later, so observers react after the dismiss.
                confirmDialog.dismiss();
                ConfirmViewModel viewModel = confirmDialog.getViewModel();
                viewModel.confirmed.postValue(new ResourceEvent<>(ConfirmResult.CONFIRMED));
                PaymentRequest paymentRequest = viewModel.pendingRequest;
                // With no pending request, only the result is posted. Otherwise a coroutine on the
                // IO dispatcher processes the request, and it is cancelled if the view model is
                // cleared.
                if (paymentRequest != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConfirmCoroutine(paymentRequest, viewModel, null));
                    return;
                }
                return;
            case 10:
                // Delegates to a static handler that receives the clicked view.
                MenuBaseActivity.handleClick((MenuBaseActivity) this.target, view);
                return;
            case 11:
                EmailOnboardingFragment emailOnboardingFragment = (EmailOnboardingFragment) this.target;
                Intrinsics.checkNotNullParameter(emailOnboardingFragment, "this$0");
                EmailOnboardingPresenter emailOnboardingPresenter = emailOnboardingFragment.getPresenter();
                // The step is set to 2 on the main thread before the background work starts, so
                // the screen can show that step at once.
                emailOnboardingPresenter.setStep(2);
                BuildersKt.launch(ViewModelKt.getViewModelScope(emailOnboardingPresenter), Dispatchers.getIO(), CoroutineStart.DEFAULT, new EmailOnboardingCoroutine(emailOnboardingPresenter, null));
                return;
            case 12:
                NamesFragment namesFragment = (NamesFragment) this.target;
                Intrinsics.checkNotNullParameter(namesFragment, "this$0");
                NamesPresenter namesPresenter = namesFragment.getPresenter();
                // Throws NullPointerException before any coroutine is launched if the presenter is
                // null.
                Objects.requireNonNull(namesPresenter);
                BuildersKt.launch(ViewModelKt.getViewModelScope(namesPresenter), Dispatchers.getIO(), CoroutineStart.DEFAULT, new NamesCoroutine(namesPresenter, null));
                return;
            case 13:
                AddressFragment addressFragment = (AddressFragment) this.target;
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                // Selection is a presenter callback property invoked without arguments.
                addressFragment.getPresenter().onSelect.invoke();
                return;
            case 14:
                ItemHolder itemHolder = (ItemHolder) this.target;
                Intrinsics.checkNotNullParameter(itemHolder, "$data");
                Function0<Unit> itemOnClick = itemHolder.onClick;
                // Same optional-callback rule as coupons: null means no action.
                if (itemOnClick != null) {
                    itemOnClick.invoke();
                    return;
                }
                return;
            case 15:
                PaymentMethodsFragment paymentMethodsFragment = (PaymentMethodsFragment) this.target;
                Intrinsics.checkNotNullParameter(paymentMethodsFragment, "this$0");
                // Same back-navigation path as the history screens.
                paymentMethodsFragment.requireActivity().onBackPressed();
                return;
            case 16:
                UserCommunicationLanguageFragment userCommunicationLanguageFragment = (UserCommunicationLanguageFragment) this.target;
                Intrinsics.checkNotNullParameter(userCommunicationLanguageFragment, "this$0");
                userCommunicationLanguageFragment.getPresenter().onSelect.invoke();
                return;
            case 17:
                EditNamesFragment editNamesFragment = (EditNamesFragment) this.target;
                Intrinsics.checkNotNullParameter(editNamesFragment, "this$0");
                // Saving the edited names runs through the presenter's onSave callback.
                editNamesFragment.getPresenter().onSave.invoke();
                return;
            case 18:
                UserSettingsFragment userSettingsFragment = (UserSettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(userSettingsFragment, "this$0");
                userSettingsFragment.getPresenter().onOpen.invoke();
                return;
            case 19:
                OptionItem optionItem = (OptionItem) this.target;
                Intrinsics.checkNotNullParameter(optionItem, "$item");
                Function0<Unit> optionOnClick = optionItem.onClick;
                // The option's callback is optional too.
                if (optionOnClick != null) {
                    optionOnClick.invoke();
                    return;
                }
                return;
            case 20:
                WebFragment webFragment = (WebFragment) this.target;
                Intrinsics.checkNotNullParameter(webFragment, "this$0");
                // Reloads the web content on a click.
                webFragment.reload();
                return;
            case 21:
                // The click and its view are passed to a static helper on the fragment's class.
                BasePaymentMethodsListFragment.b((BasePaymentMethodsListFragment) this.target, view);
                return;
            case 22:
                PaymentOptionsActivity.l((PaymentOptionsActivity) this.target, view);
                return;
            // Only kind 23 reaches this branch, since the constructors set every value from 0 to
            // 23 and give each other value its own case.
            default:
                PaymentSheetAddCardFragment.l((PaymentSheetAddCardFragment) this.target, view);
                return;
        }
    }

    /**
     * Each of the 24 constructors gives a distinct kind from 0 to 23. They are not in kind order,
     * and this one gives 1.
     */
    public ClickHandler(SearchItemView target) {
        this.kind = 1;
        this.target = target;
    }

    public ClickHandler(TooltipView target) {
        this.kind = 2;
        this.target = target;
    }

    public ClickHandler(HistoryDetailsFragment target) {
        this.kind = 7;
        this.target = target;
    }

    public ClickHandler(HistoryListFragment target) {
        this.kind = 8;
        this.target = target;
    }

    public ClickHandler(MenuBaseActivity target) {
        this.kind = 10;
        this.target = target;
    }

    public ClickHandler(EmailOnboardingFragment target) {
        this.kind = 11;
        this.target = target;
    }

    public ClickHandler(NamesFragment target) {
        this.kind = 12;
        this.target = target;
    }

    public ClickHandler(PaymentMethodsFragment target) {
        this.kind = 15;
        this.target = target;
    }

    public ClickHandler(UserCommunicationLanguageFragment target) {
        this.kind = 16;
        this.target = target;
    }

    public ClickHandler(EditNamesFragment target) {
        this.kind = 17;
        this.target = target;
    }

    public ClickHandler(UserSettingsFragment target) {
        this.kind = 18;
        this.target = target;
    }

    public ClickHandler(WebFragment target) {
        this.kind = 20;
        this.target = target;
    }

    public ClickHandler(BasePaymentMethodsListFragment target) {
        this.kind = 21;
        this.target = target;
    }

    public ClickHandler(PaymentOptionsActivity target) {
        this.kind = 22;
        this.target = target;
    }

    public ClickHandler(PaymentSheetAddCardFragment target) {
        this.kind = 23;
        this.target = target;
    }

    /**
     * Kind 0 runs the holder's action with no further checks.
     */
    public ClickHandler(ActionHolder target) {
        this.kind = 0;
        this.target = target;
    }

    public ClickHandler(ScreenFragment target) {
        this.kind = 3;
        this.target = target;
    }

    public ClickHandler(OptionItem target) {
        this.kind = 19;
        this.target = target;
    }

    public ClickHandler(ConfirmDialog target) {
        this.kind = 9;
        this.target = target;
    }

    public ClickHandler(CouponItem target) {
        this.kind = 4;
        this.target = target;
    }

    public ClickHandler(PlacesFragment target) {
        this.kind = 5;
        this.target = target;
    }

    public ClickHandler(AddressFragment target) {
        this.kind = 13;
        this.target = target;
    }

    public ClickHandler(ChatFragment target) {
        this.kind = 6;
        this.target = target;
    }

    public ClickHandler(ItemHolder target) {
        this.kind = 14;
        this.target = target;
    }
}
