/*
 * Maps Android layout resource ids to the binding objects that wrap their inflated views, and maps
 * view tag strings back to those ids. getDataBinder switches on an R.layout id and passes the view
 * and binding component to that layout's binding class's static bind. For any id it does not list,
 * getDataBinder returns null. getLayoutId turns a tag such as "layout/activity_main_0" into the
 * matching R.layout id, or 0 for a null or unknown tag; that 0 can be passed straight to
 * getDataBinder, where it matches no case and yields null. convertBrIdToString reads a name out of
 * a small static table by index, and no method keeps state between calls.
 */
package android.databinding;

import android.view.View;

/**
 * Has no instance fields, so every instance answers every lookup the same way, and each method
 * depends only on its arguments and static data. A layout must be listed in both switches below
 * for a tag lookup followed by getDataBinder to reach its binding. A layout listed only in
 * getDataBinder can still be bound by id, but getLayoutId returns 0 for its tag.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 17;
  
  /**
   * Nothing to initialize, because the class has no instance fields to set up and every lookup
   * reads only static constants or static data.
   */
  public DataBinderMapper() {
  }
  
  /**
   * Picks the binding class from layoutId alone and returns whatever that class's bind builds from
   * the given root view and component. Note the argument order: bind takes the view first, then
   * the component. Nothing here checks that the view was really inflated from that layout, so a
   * mismatched view is still handed to the chosen class. An id that has no case, including the 0
   * that getLayoutId returns for an unknown tag, gives null rather than an exception, so callers
   * must null-check the result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java requires each case label to be a compile-time constant and no two labels to share a
    // value. This switch therefore compiles only while every R.layout field is a constant and no
    // two layouts share an id. Every case body returns straight away, so control never falls
    // through into the next case. The order of the cases does not affect which one matches.
    switch(layoutId) {
                // Here the binding class name is the layout name in camel case with a Binding
                // suffix (activity_account becomes ActivityAccountBinding). Later cases break that
                // pattern, so the class for a new layout has to be read from its case and cannot
                // be inferred from the layout name.
                case com.lorsario.repay.R.layout.activity_account: {
          return com.lorsario.repay.databinding.ActivityAccountBinding.bind(view, bindingComponent);
        }
                // The class name reorders the words: activity_activation_code maps to
                // ActivationCodeActivityBinding, not ActivityActivationCodeBinding. A search by
                // the expected name would miss this class.
                case com.lorsario.repay.R.layout.activity_activation_code: {
          return com.lorsario.repay.databinding.ActivationCodeActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_add_bank_card: {
          return com.lorsario.repay.databinding.ActivityAddBankCardBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_all_withdraw_record: {
          // Another reordered name: activity_all_withdraw_record binds through
          // AllWithdrawRecordActivityBinding.
          return com.lorsario.repay.databinding.AllWithdrawRecordActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_assuremoney_turn_out: {
          return com.lorsario.repay.databinding.ActivityAssuremoneyTurnOutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_authentication: {
          return com.lorsario.repay.databinding.ActivityAuthenticationBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_bank_account: {
          return com.lorsario.repay.databinding.ActivityBankAccountBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_bank_card_info: {
          return com.lorsario.repay.databinding.ActivityBankCardInfoBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_banking_servers: {
          return com.lorsario.repay.databinding.ActivityBankingServersBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_base_list: {
          // activity_base_list and activity_base_web in the next case are two separate layouts
          // with two separate binding classes. A view inflated from one must be passed with its
          // own id, or the other class's bind receives it.
          return com.lorsario.repay.databinding.ActivityBaseListBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_base_web: {
          return com.lorsario.repay.databinding.ActivityBaseWebBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_card_info: {
          return com.lorsario.repay.databinding.ActivityCardInfoBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_credit_card_info: {
          return com.lorsario.repay.databinding.ActivityCreditCardInfoBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_credit_card_pay: {
          return com.lorsario.repay.databinding.ActivityCreditCardPayBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_creditcard_repay_list: {
          return com.lorsario.repay.databinding.ActivityCreditcardRepayListBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_deposit_with_draw: {
          return com.lorsario.repay.databinding.ActivityDepositWithDrawBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_find_password: {
          // From here on, several activity layouts use an Activity-last class name
          // (FindPasswordActivityBinding, GradeInfoActivityBinding, GuideActivityBinding,
          // LoginActivityBinding, MainActivityBinding and others). Keep that in mind when
          // searching for the class that handles a given layout.
          return com.lorsario.repay.databinding.FindPasswordActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_grade_info: {
          return com.lorsario.repay.databinding.GradeInfoActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_guide: {
          return com.lorsario.repay.databinding.GuideActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_login: {
          return com.lorsario.repay.databinding.LoginActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_main: {
          return com.lorsario.repay.databinding.MainActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_member_center: {
          return com.lorsario.repay.databinding.MemberCenterActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_modify_credit_card: {
          return com.lorsario.repay.databinding.ModifyCreditCardActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_my_member: {
          return com.lorsario.repay.databinding.MyMemberActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_notice: {
          return com.lorsario.repay.databinding.NoticeActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_notification: {
          // activity_notification binds through NotificationBinding, and the Activity word is
          // dropped entirely from the class name.
          return com.lorsario.repay.databinding.NotificationBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_pay_result: {
          return com.lorsario.repay.databinding.ActivityPayResultBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_payment: {
          return com.lorsario.repay.databinding.ActivityPaymentBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_personal_information: {
          return com.lorsario.repay.databinding.ActivityPersonalInformationBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_product_info: {
          return com.lorsario.repay.databinding.ActivityProductInfoBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_register: {
          return com.lorsario.repay.databinding.RegisterActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_repay_add_credit_card: {
          // The repay_ layouts bind through classes with no Activity prefix:
          // activity_repay_add_credit_card maps to RepayAddCreditCardBinding, and the cases that
          // follow use the same naming.
          return com.lorsario.repay.databinding.RepayAddCreditCardBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_repay_add_tied_card: {
          return com.lorsario.repay.databinding.RepayAddTiedCardBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_repay_billbook: {
          return com.lorsario.repay.databinding.RepayBillbookBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_repay_charge: {
          return com.lorsario.repay.databinding.RepayChargeBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_repay_pay_cash_deposit: {
          return com.lorsario.repay.databinding.RepayPayCashDepositBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_repay_plan: {
          // activity_repay_plan binds through RepayPlanBinding. The item_repay_plan case further
          // down uses the separate class RepayPlanBinding2, so the two near-identical names must
          // not be swapped when editing either case.
          return com.lorsario.repay.databinding.RepayPlanBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_repay_plan_detail: {
          return com.lorsario.repay.databinding.ActivityRepayPlanDetailBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_repay_plan_preview: {
          return com.lorsario.repay.databinding.ActivityRepayPlanPreviewBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_repay_plan_preview_detail: {
          return com.lorsario.repay.databinding.ActivityRepayPlanPreviewDetailBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_repay_plan_preview_v3: {
          // The _v3 layout has its own id and its own binding class
          // (ActivityRepayPlanPreviewV3Binding), separate from activity_repay_plan_preview above.
          // Binding a v3 view with the older id would route it to the older class.
          return com.lorsario.repay.databinding.ActivityRepayPlanPreviewV3Binding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_reset_password: {
          return com.lorsario.repay.databinding.ActivityResetPasswordBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_set: {
          return com.lorsario.repay.databinding.ActivitySetBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_set_repay_plan: {
          return com.lorsario.repay.databinding.ActivitySetRepayPlanBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_settle: {
          return com.lorsario.repay.databinding.SettleActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_share_web: {
          return com.lorsario.repay.databinding.ShareWebActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_shop: {
          return com.lorsario.repay.databinding.ShopActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_trade_card_history: {
          // The layout name and the class name diverge here: activity_trade_card_history binds
          // through ActivityTradeRepayRechargeHistoryCardBinding. Searching for a class named
          // after the layout finds nothing.
          return com.lorsario.repay.databinding.ActivityTradeRepayRechargeHistoryCardBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_trade_record: {
          return com.lorsario.repay.databinding.ActivityTradeRecordBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_trade_record_detail: {
          return com.lorsario.repay.databinding.ActivityTradeRecordDetailBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_tree_list_view_test: {
          return com.lorsario.repay.databinding.TreeListViewTestActivityBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_withdraw: {
          return com.lorsario.repay.databinding.ActivityWithdrawBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.activity_withdraw_v3: {
          // activity_withdraw_v3 is kept apart from activity_withdraw above, each with its own
          // class, in the same way as the repay plan preview v3 pair.
          return com.lorsario.repay.databinding.ActivityWithdrawV3Binding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.add_plan_layout: {
          return com.lorsario.repay.databinding.AddPlanLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.auth_status_layout: {
          return com.lorsario.repay.databinding.AuthStatusLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.auth_unauth_layout: {
          return com.lorsario.repay.databinding.AuthUnauthLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.cardmanager_head_layout: {
          // cardmanager_head_layout maps to CardManagerHeadLayoutBinding, which splits cardmanager
          // into two words, unlike the layout name.
          return com.lorsario.repay.databinding.CardManagerHeadLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.confirm_fragment_dialog: {
          // The id comes from this app's R.layout, but the binding class lives in the
          // mydialog.binding package, not in the databinding package used by most other cases.
          // Changing that dialog layout therefore means looking in the other package for its
          // binding.
          return com.lorsario.mydialog.binding.ConfirmFragmentDialogBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.data_pick_fragment_dialog: {
          return com.lorsario.repay.databinding.DataPickFragmentDialogBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.dialog_image_layout: {
          return com.lorsario.repay.databinding.DialogImageLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.dialog_progress: {
          // Like confirm_fragment_dialog, dialog_progress takes its id from this app's R.layout
          // and its binding class from the mydialog.binding package.
          return com.lorsario.mydialog.binding.DialogProgressBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.empty_layout: {
          // empty_layout is bound like any other layout. Its name carries no special meaning to
          // this switch, and its view goes to EmptyLayoutBinding.bind as usual.
          return com.lorsario.repay.databinding.EmptyLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_bank: {
          return com.lorsario.repay.databinding.FragmentBankBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_card_manager: {
          // fragment_card_manager maps to CardManagerFragmentBinding, with the Fragment word moved
          // to the end of the class name.
          return com.lorsario.repay.databinding.CardManagerFragmentBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_income: {
          return com.lorsario.repay.databinding.FragmentIncomeBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_mainview: {
          return com.lorsario.repay.databinding.FragmentMainviewBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_mainview_new: {
          // fragment_mainview, fragment_mainview_new, fragment_mainview_new2 and
          // fragment_mainview_v3 are four distinct layouts, each with its own case and class. The
          // id passed in decides which of them receives the view.
          return com.lorsario.repay.databinding.FragmentMainviewNewBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_mainview_new2: {
          return com.lorsario.repay.databinding.FragmentMainviewNew2Binding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_mainview_v3: {
          return com.lorsario.repay.databinding.FragmentMainviewV3Binding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_my_account: {
          return com.lorsario.repay.databinding.FragmentMyAccountBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_my_account1: {
          // fragment_my_account1 is its own layout with FragmentMyAccount1Binding, separate from
          // fragment_my_account in the case just above.
          return com.lorsario.repay.databinding.FragmentMyAccount1Binding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_payment_cardpay: {
          return com.lorsario.repay.databinding.FragmentPaymentCardpayBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_payment_main: {
          return com.lorsario.repay.databinding.FragmentPaymentMainBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_plan: {
          return com.lorsario.repay.databinding.FragmentPlanBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.fragment_wei_mi: {
          // fragment_wei_mi binds through WeiMiFragmentBinding, with the Fragment word placed
          // last.
          return com.lorsario.repay.databinding.WeiMiFragmentBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.grade_layout: {
          return com.lorsario.repay.databinding.GradeLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.gridview_item_main: {
          return com.lorsario.repay.databinding.GridviewItemMainBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.history_recharge_card_item: {
          return com.lorsario.repay.databinding.HistoryRechargeCardItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.home_ad_layout: {
          return com.lorsario.repay.databinding.HomeAdLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.home_bottom_menu: {
          return com.lorsario.repay.databinding.HomeBottomMenuBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.home_header: {
          return com.lorsario.repay.databinding.HomeHeaderBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.home_menu_layout: {
          return com.lorsario.repay.databinding.HomeMenuLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_banking_server: {
          // The item_ layouts mostly name their class with Item moved before Binding:
          // item_banking_server maps to BankingServerItemBinding, and item_card maps to
          // CardItemBinding.
          return com.lorsario.repay.databinding.BankingServerItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_card: {
          return com.lorsario.repay.databinding.CardItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_notice: {
          return com.lorsario.repay.databinding.NoticeItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_plan: {
          return com.lorsario.repay.databinding.PlanItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_planpreview_header: {
          return com.lorsario.repay.databinding.PlanPreviewHeaderBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_product_layout: {
          return com.lorsario.repay.databinding.ProductLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_repay_plan: {
          // item_repay_plan maps to RepayPlanBinding2, not to RepayPlanBinding. That class belongs
          // to activity_repay_plan in an earlier case.
          return com.lorsario.repay.databinding.RepayPlanBinding2.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_repay_plan_item: {
          return com.lorsario.repay.databinding.RepayPlanItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_repay_plan_preview_item: {
          return com.lorsario.repay.databinding.RepayPlanPreviewItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_repay_plan_preview_v3: {
          // item_repay_plan_preview_v3 maps to RepayPlanPreviewItemBinding2, while
          // item_repay_plan_preview_item in the case above maps to RepayPlanPreviewItemBinding.
          // The trailing 2 is the only difference between the two class names.
          return com.lorsario.repay.databinding.RepayPlanPreviewItemBinding2.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.item_text_ad: {
          return com.lorsario.repay.databinding.TextAdItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_all_withdraw: {
          // The list_item_ layouts move Item to just before Binding: list_item_all_withdraw maps
          // to WithdrawAllItemBinding, which also reorders the remaining words.
          return com.lorsario.repay.databinding.WithdrawAllItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_bank: {
          return com.lorsario.repay.databinding.BankListItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_creditcard_repay: {
          return com.lorsario.repay.databinding.CreditCardRepayItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_creditcard_repay2: {
          // list_item_creditcard_repay2 maps to CreditCardRepay2ItemBinding, distinct from
          // CreditCardRepayItemBinding for list_item_creditcard_repay.
          return com.lorsario.repay.databinding.CreditCardRepay2ItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_home_menu: {
          return com.lorsario.repay.databinding.HomeMenuItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_income: {
          return com.lorsario.repay.databinding.IncomeItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_income_withdraw: {
          return com.lorsario.repay.databinding.IncomeWithdrawItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_member_grade: {
          return com.lorsario.repay.databinding.MemberGradeItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_my_account_cardlist: {
          // list_item_my_account_cardlist binds through MyAccountCardItemBinding, whose name drops
          // the word list from cardlist.
          return com.lorsario.repay.databinding.MyAccountCardItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_pay_type: {
          return com.lorsario.repay.databinding.PayTypeItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_plan_trade_header: {
          return com.lorsario.repay.databinding.PlanTradeHeaderItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_profit: {
          return com.lorsario.repay.databinding.ProfitItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_trade_record: {
          return com.lorsario.repay.databinding.TradeRecordItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_trade_record_detail: {
          return com.lorsario.repay.databinding.TradeRecordDetailItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_trade_record_header: {
          return com.lorsario.repay.databinding.TradeRecordHeaderItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.list_item_withdrawable_plan: {
          return com.lorsario.repay.databinding.WithdrawablePlanItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.member_center_scroll_ad: {
          return com.lorsario.repay.databinding.MemberCenterScrollAdBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.member_grade_scroll_item: {
          return com.lorsario.repay.databinding.MemberGradeScrollItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.no_account_layout: {
          return com.lorsario.repay.databinding.NoAccountLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.notice_layout: {
          return com.lorsario.repay.databinding.NoticeLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.pay_order_dialog: {
          return com.lorsario.repay.databinding.PayOrderDialogBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.plandetail_top_layout: {
          return com.lorsario.repay.databinding.PlandetailTopLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.pwdinput_dialog_layout: {
          return com.lorsario.repay.databinding.PwdinputDialogLayoutBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.repay_menu: {
          return com.lorsario.repay.databinding.RepayMenuBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.repay_plan_detail_menu: {
          return com.lorsario.repay.databinding.RepayPlanDetailMenuBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.trade_item_fragment_dialog: {
          return com.lorsario.repay.databinding.TradeItemFragmentDialogBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.tree_list_test_item: {
          return com.lorsario.repay.databinding.TreeListTestItemBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.view_amount: {
          // view_amount is bound here in the same way, through ViewAmountBinding, so this method
          // serves item and view layouts as well as activities, fragments and dialogs.
          return com.lorsario.repay.databinding.ViewAmountBinding.bind(view, bindingComponent);
        }
                case com.lorsario.repay.R.layout.withdraw_record_layout: {
          return com.lorsario.repay.databinding.WithdrawRecordLayoutBinding.bind(view, bindingComponent);
        }
          }
    // Reached only when layoutId matched no case above. Android resource ids are never 0, so a 0
    // from getLayoutId always ends up here and yields null.
    return null;
  }

  /**
   * Returns null for every layoutId and ignores both the component and the views array, so no
   * layout is bound through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Turns a view tag into the R.layout id it names. A tag must be exactly "layout/", then the
   * layout name, then "_0" to match. For example, "layout/activity_main_0" gives
   * R.layout.activity_main. The result can be handed to getDataBinder; the 0 returned for anything
   * unmatched makes getDataBinder return null.
   */
  int getLayoutId(String tag) {
    // A Java switch on a String calls hashCode on it, so a null tag would throw
    // NullPointerException. Returning 0 first keeps null consistent with any other unknown tag.
    if (tag == null) {
      return 0;
    }
    // The String switch matches by hashCode and then equals, so the match is exact and
    // case-sensitive. Order of the cases does not matter because every label is distinct. For
    // example, "layout/activity_withdraw_0" matches the first case, while
    // "layout/activity_withdraw", "Layout/activity_withdraw_0" and "layout/activity_withdraw_1"
    // match none and fall to the final return 0.
    switch(tag) {
                // Trace: the tag "layout/activity_withdraw_0" returns R.layout.activity_withdraw.
                // Passing that id to getDataBinder with the same view then reaches
                // ActivityWithdrawBinding.bind.
                case "layout/activity_withdraw_0": {
                    return com.lorsario.repay.R.layout.activity_withdraw;
                }
                case "layout/activity_set_repay_plan_0": {
                    return com.lorsario.repay.R.layout.activity_set_repay_plan;
                }
                case "layout/list_item_creditcard_repay2_0": {
                    return com.lorsario.repay.R.layout.list_item_creditcard_repay2;
                }
                case "layout/activity_base_list_0": {
                    return com.lorsario.repay.R.layout.activity_base_list;
                }
                case "layout/auth_unauth_layout_0": {
                    return com.lorsario.repay.R.layout.auth_unauth_layout;
                }
                case "layout/activity_tree_list_view_test_0": {
                    return com.lorsario.repay.R.layout.activity_tree_list_view_test;
                }
                case "layout/activity_repay_plan_0": {
                    return com.lorsario.repay.R.layout.activity_repay_plan;
                }
                case "layout/home_header_0": {
                    return com.lorsario.repay.R.layout.home_header;
                }
                case "layout/item_card_0": {
                    return com.lorsario.repay.R.layout.item_card;
                }
                case "layout/activity_assuremoney_turn_out_0": {
                    return com.lorsario.repay.R.layout.activity_assuremoney_turn_out;
                }
                case "layout/activity_notification_0": {
                    return com.lorsario.repay.R.layout.activity_notification;
                }
                case "layout/activity_repay_plan_preview_0": {
                    return com.lorsario.repay.R.layout.activity_repay_plan_preview;
                }
                // Each variant has its own tag, so "layout/fragment_mainview_0" returns only
                // fragment_mainview. The tags of fragment_mainview_v3, fragment_mainview_new and
                // fragment_mainview_new2 each resolve to their own id.
                case "layout/fragment_mainview_0": {
                    return com.lorsario.repay.R.layout.fragment_mainview;
                }
                case "layout/activity_repay_plan_preview_detail_0": {
                    return com.lorsario.repay.R.layout.activity_repay_plan_preview_detail;
                }
                case "layout/activity_set_0": {
                    return com.lorsario.repay.R.layout.activity_set;
                }
                case "layout/activity_repay_add_credit_card_0": {
                    return com.lorsario.repay.R.layout.activity_repay_add_credit_card;
                }
                case "layout/fragment_mainview_v3_0": {
                    return com.lorsario.repay.R.layout.fragment_mainview_v3;
                }
                case "layout/list_item_trade_record_0": {
                    return com.lorsario.repay.R.layout.list_item_trade_record;
                }
                case "layout/history_recharge_card_item_0": {
                    return com.lorsario.repay.R.layout.history_recharge_card_item;
                }
                case "layout/item_text_ad_0": {
                    return com.lorsario.repay.R.layout.item_text_ad;
                }
                case "layout/activity_reset_password_0": {
                    return com.lorsario.repay.R.layout.activity_reset_password;
                }
                case "layout/item_plan_0": {
                    return com.lorsario.repay.R.layout.item_plan;
                }
                case "layout/activity_repay_charge_0": {
                    return com.lorsario.repay.R.layout.activity_repay_charge;
                }
                case "layout/fragment_bank_0": {
                    return com.lorsario.repay.R.layout.fragment_bank;
                }
                case "layout/fragment_mainview_new_0": {
                    return com.lorsario.repay.R.layout.fragment_mainview_new;
                }
                case "layout/activity_all_withdraw_record_0": {
                    return com.lorsario.repay.R.layout.activity_all_withdraw_record;
                }
                case "layout/list_item_bank_0": {
                    return com.lorsario.repay.R.layout.list_item_bank;
                }
                case "layout/activity_repay_plan_preview_v3_0": {
                    return com.lorsario.repay.R.layout.activity_repay_plan_preview_v3;
                }
                case "layout/fragment_my_account1_0": {
                    return com.lorsario.repay.R.layout.fragment_my_account1;
                }
                // The tag resolves to this app's R.layout.dialog_progress. getDataBinder maps that
                // id to the binding class in the mydialog.binding package, so the round trip
                // crosses packages.
                case "layout/dialog_progress_0": {
                    return com.lorsario.repay.R.layout.dialog_progress;
                }
                case "layout/activity_my_member_0": {
                    return com.lorsario.repay.R.layout.activity_my_member;
                }
                case "layout/tree_list_test_item_0": {
                    return com.lorsario.repay.R.layout.tree_list_test_item;
                }
                case "layout/item_repay_plan_0": {
                    // "layout/item_repay_plan_0" returns item_repay_plan, whose binding class in
                    // getDataBinder is RepayPlanBinding2. The separate tag
                    // "layout/activity_repay_plan_0" returns the id bound by RepayPlanBinding.
                    return com.lorsario.repay.R.layout.item_repay_plan;
                }
                case "layout/empty_layout_0": {
                    return com.lorsario.repay.R.layout.empty_layout;
                }
                case "layout/activity_repay_pay_cash_deposit_0": {
                    return com.lorsario.repay.R.layout.activity_repay_pay_cash_deposit;
                }
                case "layout/fragment_plan_0": {
                    return com.lorsario.repay.R.layout.fragment_plan;
                }
                case "layout/item_banking_server_0": {
                    return com.lorsario.repay.R.layout.item_banking_server;
                }
                case "layout/activity_base_web_0": {
                    return com.lorsario.repay.R.layout.activity_base_web;
                }
                case "layout/home_ad_layout_0": {
                    return com.lorsario.repay.R.layout.home_ad_layout;
                }
                case "layout/list_item_creditcard_repay_0": {
                    return com.lorsario.repay.R.layout.list_item_creditcard_repay;
                }
                case "layout/item_planpreview_header_0": {
                    return com.lorsario.repay.R.layout.item_planpreview_header;
                }
                case "layout/activity_modify_credit_card_0": {
                    return com.lorsario.repay.R.layout.activity_modify_credit_card;
                }
                case "layout/list_item_pay_type_0": {
                    return com.lorsario.repay.R.layout.list_item_pay_type;
                }
                case "layout/list_item_profit_0": {
                    return com.lorsario.repay.R.layout.list_item_profit;
                }
                case "layout/fragment_my_account_0": {
                    return com.lorsario.repay.R.layout.fragment_my_account;
                }
                case "layout/withdraw_record_layout_0": {
                    return com.lorsario.repay.R.layout.withdraw_record_layout;
                }
                case "layout/activity_member_center_0": {
                    return com.lorsario.repay.R.layout.activity_member_center;
                }
                case "layout/view_amount_0": {
                    return com.lorsario.repay.R.layout.view_amount;
                }
                case "layout/activity_repay_plan_detail_0": {
                    return com.lorsario.repay.R.layout.activity_repay_plan_detail;
                }
                case "layout/activity_account_0": {
                    return com.lorsario.repay.R.layout.activity_account;
                }
                case "layout/add_plan_layout_0": {
                    return com.lorsario.repay.R.layout.add_plan_layout;
                }
                case "layout/activity_withdraw_v3_0": {
                    return com.lorsario.repay.R.layout.activity_withdraw_v3;
                }
                case "layout/cardmanager_head_layout_0": {
                    return com.lorsario.repay.R.layout.cardmanager_head_layout;
                }
                case "layout/list_item_trade_record_header_0": {
                    return com.lorsario.repay.R.layout.list_item_trade_record_header;
                }
                case "layout/activity_login_0": {
                    return com.lorsario.repay.R.layout.activity_login;
                }
                case "layout/activity_add_bank_card_0": {
                    return com.lorsario.repay.R.layout.activity_add_bank_card;
                }
                case "layout/activity_guide_0": {
                    return com.lorsario.repay.R.layout.activity_guide;
                }
                case "layout/home_bottom_menu_0": {
                    return com.lorsario.repay.R.layout.home_bottom_menu;
                }
                case "layout/dialog_image_layout_0": {
                    return com.lorsario.repay.R.layout.dialog_image_layout;
                }
                case "layout/member_grade_scroll_item_0": {
                    return com.lorsario.repay.R.layout.member_grade_scroll_item;
                }
                case "layout/trade_item_fragment_dialog_0": {
                    return com.lorsario.repay.R.layout.trade_item_fragment_dialog;
                }
                case "layout/activity_bank_account_0": {
                    return com.lorsario.repay.R.layout.activity_bank_account;
                }
                case "layout/item_repay_plan_preview_item_0": {
                    return com.lorsario.repay.R.layout.item_repay_plan_preview_item;
                }
                case "layout/activity_activation_code_0": {
                    return com.lorsario.repay.R.layout.activity_activation_code;
                }
                case "layout/activity_pay_result_0": {
                    return com.lorsario.repay.R.layout.activity_pay_result;
                }
                case "layout/list_item_plan_trade_header_0": {
                    return com.lorsario.repay.R.layout.list_item_plan_trade_header;
                }
                case "layout/activity_creditcard_repay_list_0": {
                    return com.lorsario.repay.R.layout.activity_creditcard_repay_list;
                }
                case "layout/activity_grade_info_0": {
                    return com.lorsario.repay.R.layout.activity_grade_info;
                }
                case "layout/repay_menu_0": {
                    return com.lorsario.repay.R.layout.repay_menu;
                }
                case "layout/item_repay_plan_preview_v3_0": {
                    return com.lorsario.repay.R.layout.item_repay_plan_preview_v3;
                }
                case "layout/activity_main_0": {
                    return com.lorsario.repay.R.layout.activity_main;
                }
                case "layout/list_item_income_0": {
                    return com.lorsario.repay.R.layout.list_item_income;
                }
                case "layout/fragment_payment_cardpay_0": {
                    return com.lorsario.repay.R.layout.fragment_payment_cardpay;
                }
                case "layout/activity_share_web_0": {
                    return com.lorsario.repay.R.layout.activity_share_web;
                }
                case "layout/list_item_all_withdraw_0": {
                    return com.lorsario.repay.R.layout.list_item_all_withdraw;
                }
                case "layout/activity_card_info_0": {
                    return com.lorsario.repay.R.layout.activity_card_info;
                }
                case "layout/list_item_income_withdraw_0": {
                    return com.lorsario.repay.R.layout.list_item_income_withdraw;
                }
                case "layout/activity_banking_servers_0": {
                    return com.lorsario.repay.R.layout.activity_banking_servers;
                }
                case "layout/activity_find_password_0": {
                    return com.lorsario.repay.R.layout.activity_find_password;
                }
                case "layout/activity_shop_0": {
                    return com.lorsario.repay.R.layout.activity_shop;
                }
                case "layout/activity_settle_0": {
                    return com.lorsario.repay.R.layout.activity_settle;
                }
                case "layout/fragment_payment_main_0": {
                    return com.lorsario.repay.R.layout.fragment_payment_main;
                }
                case "layout/activity_notice_0": {
                    return com.lorsario.repay.R.layout.activity_notice;
                }
                case "layout/auth_status_layout_0": {
                    return com.lorsario.repay.R.layout.auth_status_layout;
                }
                case "layout/home_menu_layout_0": {
                    return com.lorsario.repay.R.layout.home_menu_layout;
                }
                case "layout/item_product_layout_0": {
                    return com.lorsario.repay.R.layout.item_product_layout;
                }
                case "layout/activity_trade_card_history_0": {
                    // The tag is built from the layout name activity_trade_card_history, not from
                    // the binding class name. A lookup by the class name
                    // ActivityTradeRepayRechargeHistoryCardBinding would therefore find nothing
                    // here.
                    return com.lorsario.repay.R.layout.activity_trade_card_history;
                }
                case "layout/activity_credit_card_pay_0": {
                    return com.lorsario.repay.R.layout.activity_credit_card_pay;
                }
                case "layout/fragment_card_manager_0": {
                    return com.lorsario.repay.R.layout.fragment_card_manager;
                }
                case "layout/gridview_item_main_0": {
                    return com.lorsario.repay.R.layout.gridview_item_main;
                }
                case "layout/activity_trade_record_0": {
                    return com.lorsario.repay.R.layout.activity_trade_record;
                }
                case "layout/activity_bank_card_info_0": {
                    return com.lorsario.repay.R.layout.activity_bank_card_info;
                }
                case "layout/activity_repay_add_tied_card_0": {
                    return com.lorsario.repay.R.layout.activity_repay_add_tied_card;
                }
                case "layout/item_notice_0": {
                    return com.lorsario.repay.R.layout.item_notice;
                }
                case "layout/fragment_mainview_new2_0": {
                    return com.lorsario.repay.R.layout.fragment_mainview_new2;
                }
                case "layout/fragment_wei_mi_0": {
                    return com.lorsario.repay.R.layout.fragment_wei_mi;
                }
                case "layout/no_account_layout_0": {
                    return com.lorsario.repay.R.layout.no_account_layout;
                }
                case "layout/activity_repay_billbook_0": {
                    return com.lorsario.repay.R.layout.activity_repay_billbook;
                }
                case "layout/pay_order_dialog_0": {
                    return com.lorsario.repay.R.layout.pay_order_dialog;
                }
                case "layout/activity_payment_0": {
                    return com.lorsario.repay.R.layout.activity_payment;
                }
                case "layout/pwdinput_dialog_layout_0": {
                    return com.lorsario.repay.R.layout.pwdinput_dialog_layout;
                }
                case "layout/activity_personal_information_0": {
                    return com.lorsario.repay.R.layout.activity_personal_information;
                }
                case "layout/plandetail_top_layout_0": {
                    return com.lorsario.repay.R.layout.plandetail_top_layout;
                }
                case "layout/activity_product_info_0": {
                    return com.lorsario.repay.R.layout.activity_product_info;
                }
                case "layout/item_repay_plan_item_0": {
                    return com.lorsario.repay.R.layout.item_repay_plan_item;
                }
                case "layout/member_center_scroll_ad_0": {
                    return com.lorsario.repay.R.layout.member_center_scroll_ad;
                }
                case "layout/grade_layout_0": {
                    return com.lorsario.repay.R.layout.grade_layout;
                }
                case "layout/list_item_home_menu_0": {
                    return com.lorsario.repay.R.layout.list_item_home_menu;
                }
                case "layout/list_item_member_grade_0": {
                    return com.lorsario.repay.R.layout.list_item_member_grade;
                }
                case "layout/data_pick_fragment_dialog_0": {
                    return com.lorsario.repay.R.layout.data_pick_fragment_dialog;
                }
                case "layout/confirm_fragment_dialog_0": {
                    // Like dialog_progress, this tag returns this app's layout id, and
                    // getDataBinder binds that id through the mydialog.binding package.
                    return com.lorsario.repay.R.layout.confirm_fragment_dialog;
                }
                case "layout/activity_trade_record_detail_0": {
                    return com.lorsario.repay.R.layout.activity_trade_record_detail;
                }
                case "layout/repay_plan_detail_menu_0": {
                    return com.lorsario.repay.R.layout.repay_plan_detail_menu;
                }
                case "layout/activity_credit_card_info_0": {
                    return com.lorsario.repay.R.layout.activity_credit_card_info;
                }
                case "layout/fragment_income_0": {
                    return com.lorsario.repay.R.layout.fragment_income;
                }
                case "layout/list_item_trade_record_detail_0": {
                    return com.lorsario.repay.R.layout.list_item_trade_record_detail;
                }
                case "layout/list_item_withdrawable_plan_0": {
                    return com.lorsario.repay.R.layout.list_item_withdrawable_plan;
                }
                case "layout/notice_layout_0": {
                    return com.lorsario.repay.R.layout.notice_layout;
                }
                case "layout/list_item_my_account_cardlist_0": {
                    return com.lorsario.repay.R.layout.list_item_my_account_cardlist;
                }
                case "layout/activity_register_0": {
                    return com.lorsario.repay.R.layout.activity_register;
                }
                case "layout/activity_authentication_0": {
                    return com.lorsario.repay.R.layout.activity_authentication;
                }
                case "layout/activity_deposit_with_draw_0": {
                    return com.lorsario.repay.R.layout.activity_deposit_with_draw;
                }
          }
    // Reached for any non-null tag that matched no case, including a right name with a different
    // suffix. The result is 0, the same as for a null tag, and no exception is thrown.
    return 0;
  }

  /**
   * Returns the name stored at index id in InnerBrLookup.sKeys, or null when id lies outside the
   * table. With the four entries below, 0 gives "_all", 2 gives "creaditCard", 3 gives
   * "myHandler", and both -1 and 4 give null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked before indexing, so an out-of-range id never raises
    // ArrayIndexOutOfBoundsException. Because || short-circuits, a negative id returns null
    // without reading the array length. The upper bound reads sKeys.length at call time, so it
    // always agrees with the array actually stored in the field.
    if(id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The string is returned exactly as stored, spelling included ("creaditCard"), so callers
    // comparing the result must use the same text.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holding the table in a nested static class means the array is created only when the class is
   * first initialized. That happens on the first read of sKeys, in convertBrIdToString, not when
   * DataBinderMapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Each position in the array is the id that convertBrIdToString accepts for that name, so
     * reordering or inserting entries changes which string every id returns. The field is static
     * but not final: assigning a new array would change both the bounds check and the lookup for
     * all callers.
     */
    static String[] sKeys = new String[] {
            "_all"
            ,"bankAccount"
            ,"creaditCard"
            ,"myHandler"};
  }
}
