package app.wiring;

import banner.BannerInjector;
import buttons.ButtonInjector;
import buttons.CardInjector;
import chat.DrawerInjector;
import chips.ChipInjector;
import couponlist.CouponListFragmentInjector;
import dialogs.DialogInjector;
import editnames.EditInjector;
import emailonboarding.FormInjector;
import dagger.hilt.internal.GeneratedComponent;
import imaging.ImageInjector;
import itemlist.MapViewInjector;
import language.ToggleInjector;
import lists.ListInjector;
import menu.MenuInjector;
import names.InputInjector;
import pager.PagerInjector;
import picker.PickerInjector;
import radio.RadioInjector;
import settings.SpinnerInjector;
import sheets.SheetInjector;
import sheets.SnackbarInjector;
import sheets.TooltipInjector;
import switches.SwitchInjector;
import tabs.SearchInjector;
import tabs.TabHostInjector;
import tabs.TabInjector;
import tabs.ToolbarInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Declares no members. It unites the per-widget injectors with the fragment view-model entry
 * point. Adding an injector here obliges every concrete subclass to implement that injector's
 * methods as well.
 */
public abstract class CompositeFeatureBase implements CouponListFragmentInjector, TabInjector, TabHostInjector, SearchInjector, ToolbarInjector, MenuInjector, DrawerInjector, ChipInjector, ListInjector, PagerInjector, DialogInjector, SheetInjector, SnackbarInjector, TooltipInjector, PickerInjector, FormInjector, InputInjector, ButtonInjector, CardInjector, MapViewInjector, ToggleInjector, SwitchInjector, EditInjector, RadioInjector, SpinnerInjector, ImageInjector, BannerInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
