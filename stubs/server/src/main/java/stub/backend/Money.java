// Part of the stand-in for the app's backend server (see BackendServer): charges and the user's
// money. Every charge (a new credit card's verification, a plan's deposit, a membership, a
// recharge) is an order that stays unpaid and answers so; only a test marks it paid, and then it
// takes effect. The rest is kept per user from the requests: balance, profit, withdrawals (to the
// settlement card, which no bank pays out here: they stay in progress), the records, the member
// grade and invitations. Amounts are cents, as the app sends and reads them.
package stub.backend;

import static stub.backend.BackendServer.map;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Money {
    static final List<String> PATHS = Arrays.asList("user/enter/appMember", "user/trade/appPayNoCard",
            "user/trade/appPayNoCard/channel", "user/trade/appPayMember", "user/trade/searchFee",
            "user/withraw/instructions", "user/withraw/planWithdraw", "user/payMent/transferAccounts",
            "user/withraw/queryWithdrawListV3", "user/withraw/queryWithdrawWaterList", "user/queryTradeDetail",
            "user/deleteTradeDetail", "user/queryAppTradeCard", "user/queryUserProfit", "user/queryUserProfitV3",
            "user/queryUserProfitDetailV3", "user/userProfitWithDetailV3");
    /** Fee, in cents, on each withdrawal of balance, profit or a plan's deposit. */
    static final long WITHDRAW_FEE = 200;
    /** Share of an invitee's paid membership that the inviter gets as profit. */
    static final BigDecimal PROFIT_SHARE = new BigDecimal("0.10");
    /**
     * levelId, levelName, type, cost in cents, repayment fee in %, invitations that give it free.
     * The app reads the list by index from the temporary grade (type 0) on.
     */
    static final String[][] LEVELS = {{"0", "临时会员", "0", "0", "0.95", "0"},
            {"1", "普通会员", "1", "0", "0.85", "0"}, {"2", "黄金会员", "2", "19900", "0.75", "10"},
            {"3", "白金会员", "3", "49900", "0.65", "30"}, {"4", "钻石会员", "4", "99900", "0.55", "100"}};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE = 10;

    private final BackendServer server;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Purse> purses = new HashMap<>();

    /** A charge: unpaid until a test marks it paid, when onPaid runs once. */
    static final class Order {
        final String id, phone, label, cardNo, created = now();
        final long amount;
        final Runnable onPaid;
        boolean paid;

        Order(String id, String phone, String label, long amount, String cardNo, Runnable onPaid) {
            this.id = id;
            this.phone = phone;
            this.label = label;
            this.amount = amount;
            this.cardNo = cardNo == null ? "" : cardNo;
            this.onPaid = onPaid;
        }
    }

    private static final class Purse {
        long balance, profit;
        String levelId = "1";
        String inviter;
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final List<String[]> profits = new ArrayList<>();
        final Set<String> hiddenTrades = new HashSet<>();
        final Map<String, Map<String, Object>> rechargeCards = new LinkedHashMap<>();
    }

    /** kind: 1 a plan's deposit, 2 profit, 3 balance. */
    private static final class Withdrawal {
        final String id, kind, created = now(), bank, accountCode, status;
        final long amount, fee;

        Withdrawal(String id, String kind, long amount, long fee, String bank, String accountCode, String status) {
            this.id = id;
            this.kind = kind;
            this.amount = amount;
            this.fee = fee;
            this.bank = bank;
            this.accountCode = accountCode;
            this.status = status;
        }
    }

    Money(BackendServer server) {
        this.server = server;
    }

    Object route(String path, BackendServer.User user, Map<String, String> form) {
        Purse purse = purse(user.phone);
        switch (path) {
            case "user/enter/appMember":
                int invited = 0;
                for (Purse p : purses.values()) if (user.phone.equals(p.inviter)) invited++;
                List<Object> levels = new ArrayList<>();
                for (String[] l : LEVELS) {
                    levels.add(map("levelId", l[0], "levelName", l[1], "type", l[2], "cost", l[3], "fee", l[4], "costNum", l[5]));
                }
                return map("shareNum", String.valueOf(invited), "userLevelId", purse.levelId,
                        "type", level(purse.levelId)[2], "userLevels", levels);
            case "user/trade/appPayNoCard":
            case "user/trade/appPayNoCard/channel":
            case "user/trade/appPayMember":
                return pay(path, user, purse, form);
            case "user/trade/searchFee":
                String fee = String.valueOf(WITHDRAW_FEE);
                return map("withdrawFee", fee, "profitFee", fee, "depositFee", fee, "tradeFee", "0.00");
            case "user/withraw/instructions":
                return withdraw(user, purse, form);
            case "user/withraw/planWithdraw":
                checkPassword(user, form.get("pwd"));
                Map<String, Object> account = settlementCard(user);
                long deposit = server.plans.takeDeposit(user.phone, form.get("repaymentsId"));
                purse.withdrawals.add(new Withdrawal(id("W"), "1", deposit, WITHDRAW_FEE, bankName(account),
                        (String) account.get("accountCode"), "处理中"));
                return new BackendServer.Reply(true, "提现申请已提交，等待银行处理", "", "", null);
            case "user/payMent/transferAccounts":
                checkPassword(user, form.get("pwd"));
                long amount = cents(form.get("assureMoney"), "请输入转出金额");
                server.plans.takeDeposits(user.phone, amount);
                purse.balance += amount;
                purse.withdrawals.add(new Withdrawal(id("W"), "1", amount, 0, "账户余额", "", "转出成功"));
                return new BackendServer.Reply(true, "保证金已转入余额", "", "", null);
            case "user/withraw/queryWithdrawListV3":
                String type = form.getOrDefault("type", "4");
                List<Object> all = new ArrayList<>();
                for (Withdrawal w : newestFirst(purse.withdrawals)) {
                    boolean toBank = !w.accountCode.isEmpty();
                    if (type.equals("4") ? toBank : type.equals(w.kind)) {
                        all.add(map("withdrawWaterId", w.id, "amount", s(w.amount), "realFee", s(w.fee),
                                "realAmount", s(w.amount - w.fee), "createDate", w.created, "formBank", w.bank,
                                "accountCode", w.accountCode, "iImage", "", "status", w.status, "errorMsg", ""));
                    }
                }
                return page(all, form);
            case "user/withraw/queryWithdrawWaterList":
                // The record list shows these amounts as they come, in yuan.
                List<Object> water = new ArrayList<>();
                for (Withdrawal w : newestFirst(purse.withdrawals)) {
                    if (w.accountCode.isEmpty()) continue;
                    water.add(map("withdrawWaterId", w.id, "account", w.accountCode, "bankName", w.bank,
                            "amount", yuan(w.amount), "realFee", yuan(w.fee), "realAmount", yuan(w.amount - w.fee),
                            "createTime", w.created, "status", w.status, "notifyStatus", w.status, "errorMsg", ""));
                }
                return page(water, form);
            case "user/queryTradeDetail":
                List<Object> trades = new ArrayList<>();
                for (Order o : newestFirst(new ArrayList<>(orders.values()))) {
                    if (!o.phone.equals(user.phone) || purse.hiddenTrades.contains(o.id)) continue;
                    trades.add(map("tradeWaterId", o.id, "tradeAmt", yuan(o.amount), "arrivalMoney", yuan(o.paid ? o.amount : 0),
                            "feeMoney", "0.00", "cardCode", o.cardNo, "createTime", o.created, "remark", o.label,
                            "tradeStatus", o.paid ? "交易成功" : "待支付", "resultMsg", o.paid ? "交易成功" : "待支付",
                            "checkoutType", "U"));
                }
                return page(trades, form);
            case "user/deleteTradeDetail":
                Order trade = orders.get(form.get("tradeWaterId"));
                if (trade == null || !trade.phone.equals(user.phone) || purse.hiddenTrades.contains(trade.id)) {
                    throw new BackendServer.Refusal("交易记录不存在");
                }
                purse.hiddenTrades.add(trade.id);
                return new BackendServer.Reply(true, "删除成功", "", "", null);
            case "user/queryAppTradeCard":
                return new ArrayList<>(purse.rechargeCards.values());
            case "user/queryUserProfit":
            case "user/queryUserProfitDetailV3":
                List<Object> profits = new ArrayList<>();
                for (String[] p : newestFirst(purse.profits)) {
                    profits.add(map("createTime", p[0], "profit", p[1], "typeName", p[3], "tradeTypeImg", "",
                            "formateUserTel", p[2].substring(0, 3) + "****" + p[2].substring(7)));
                }
                return page(profits, form);
            case "user/userProfitWithDetailV3":
                List<Object> taken = new ArrayList<>();
                for (Withdrawal w : newestFirst(purse.withdrawals)) {
                    if (w.kind.equals("2")) taken.add(profitWithdrawal(w));
                }
                return page(taken, form);
            default:
                return income(purse);
        }
    }

    private Object income(Purse purse) {
        long today = 0, yesterday = 0, total = 0;
        Map<String, Long> week = new LinkedHashMap<>();
        // The income chart plots five days, oldest first.
        for (int i = 4; i >= 0; i--) week.put(LocalDate.now().minusDays(i).toString(), 0L);
        for (String[] p : purse.profits) {
            long amount = Long.parseLong(p[1]);
            String day = p[0].substring(0, 10);
            total += amount;
            if (day.equals(LocalDate.now().toString())) today += amount;
            if (day.equals(LocalDate.now().minusDays(1).toString())) yesterday += amount;
            if (week.containsKey(day)) week.put(day, week.get(day) + amount);
        }
        List<Object> chart = new ArrayList<>();
        for (Map.Entry<String, Long> day : week.entrySet()) chart.add(map("incomeData", day.getKey(), "incomeMoney", s(day.getValue())));
        String[] last = purse.profits.isEmpty() ? null : purse.profits.get(purse.profits.size() - 1);
        Withdrawal lastTaken = null;
        for (Withdrawal w : purse.withdrawals) if (w.kind.equals("2")) lastTaken = w;
        return map("toDaySumProfit", s(today), "yesterdaySumProfit", s(yesterday), "profitSUM", s(total),
                "profitDeailMap", last == null ? null : map("profitDeail", last[1], "type", last[3]),
                "profitWithdraw", lastTaken == null ? null : profitWithdrawal(lastTaken), "mapWeekList", chart);
    }

    private static Map<String, Object> profitWithdrawal(Withdrawal w) {
        return map("amount", s(w.amount), "createDate", w.created, "formBank", w.bank, "bankIcon", "");
    }

    /** The payments: a recharge of the balance, a plan's deposit (repaymentsId) or a membership (levelId). */
    private Object pay(String path, BackendServer.User user, Purse purse, Map<String, String> form) {
        Map<String, String> pay = Json.readObject(form.get("payJson"));
        if (pay.containsKey("pwd")) checkPassword(user, pay.get("pwd"));
        String cardNo = pay.getOrDefault("cardNum", "");
        if (cardNo.isEmpty() && pay.containsKey("creditCardId")) {
            Map<String, Object> card = server.cards.card(user.phone, pay.get("creditCardId"));
            if (card != null) cardNo = (String) card.get("cardNo");
        }
        String planId = form.get("repaymentsId");
        String levelId = form.get("levelId");
        if (planId != null && !path.equals("user/trade/appPayMember")) {
            Order order = server.plans.chargeDeposit(user, planId, cardNo);
            return new BackendServer.Reply(false, Plans.DEPOSIT_UNPAID, bankPage(order), "", null);
        }
        if (levelId != null) {
            String[] level = level(levelId);
            if (Integer.parseInt(level[2]) <= Integer.parseInt(level(purse.levelId)[2]) || level[3].equals("0")) {
                throw new BackendServer.Refusal("当前会员等级无需购买该会员");
            }
            Order order = charge(user.phone, "会员购买", Long.parseLong(level[3]), cardNo, () -> raise(user.phone, level));
            return new BackendServer.Reply(false, "会员费未支付，支付成功后升级会员", bankPage(order), "", null);
        }
        if (!path.equals("user/trade/appPayNoCard")) throw new BackendServer.Refusal("请选择要支付的计划或会员");
        long amount = cents(pay.get("tradeAmount"), "充值金额有误");
        if (cardNo.isEmpty()) throw new BackendServer.Refusal("请输入正确的信用卡卡号");
        if (pay.containsKey("verifyCode")) server.checkSms("trade", user.phone, pay.get("verifyCode"));
        purse.rechargeCards.put(cardNo, map("cardNo", cardNo, "reservedPhone", pay.getOrDefault("reservedPhone", ""),
                "reservedName", pay.getOrDefault("reservedName", ""), "issuercode", "", "issuername", "信用卡",
                "cardType", "CREDIT", "iImage", "", "bImage", ""));
        Order order = charge(user.phone, "账户充值", amount, cardNo, () -> purse.balance += amount);
        return new BackendServer.Reply(false, "充值未支付，支付成功后到账", bankPage(order), "", null);
    }

    /** The channel's page where the card holder would finish an unpaid charge (the app opens it as 银联). */
    private static String bankPage(Order order) {
        return Web.PAGES + "unionpay/" + order.id + ".html";
    }

    private Object withdraw(BackendServer.User user, Purse purse, Map<String, String> form) {
        checkPassword(user, form.get("pwd"));
        long amount = cents(form.get("amount"), "请输入提现金额");
        boolean profit = "2".equals(form.get("withrawType"));
        if (!profit && !"1".equals(form.get("withrawType"))) throw new BackendServer.Refusal("提现类型有误");
        if (amount > (profit ? purse.profit : purse.balance)) throw new BackendServer.Refusal("提现金额超过可提金额");
        if (amount <= WITHDRAW_FEE) throw new BackendServer.Refusal("提现金额需大于手续费");
        Map<String, Object> account = settlementCard(user);
        if (profit) purse.profit -= amount;
        else purse.balance -= amount;
        purse.withdrawals.add(new Withdrawal(id("W"), profit ? "2" : "3", amount, WITHDRAW_FEE, bankName(account),
                (String) account.get("accountCode"), "处理中"));
        return new BackendServer.Reply(true, "提现申请已提交，等待银行处理", "", "", null);
    }

    private void raise(String phone, String[] level) {
        Purse purse = purse(phone);
        if (Integer.parseInt(level[2]) <= Integer.parseInt(level(purse.levelId)[2])) return;
        purse.levelId = level[0];
        if (purse.inviter == null) return;
        long share = new BigDecimal(level[3]).multiply(PROFIT_SHARE).setScale(0, RoundingMode.HALF_UP).longValue();
        Purse inviter = purse(purse.inviter);
        inviter.profit += share;
        inviter.profits.add(new String[]{now(), s(share), phone, "会员分润"});
    }

    /** A new unpaid order; onPaid runs when a test marks it paid. */
    Order charge(String phone, String label, long amount, String cardNo, Runnable onPaid) {
        Order order = new Order(id("O"), phone, label, amount, cardNo, onPaid);
        orders.put(order.id, order);
        return order;
    }

    boolean unpaid(String orderId) {
        Order order = orders.get(orderId);
        return order != null && !order.paid;
    }

    void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) throw new IllegalArgumentException("no order " + orderId);
        if (order.paid) return;
        order.paid = true;
        order.onPaid.run();
    }

    List<String> orderIds(String phone) {
        List<String> ids = new ArrayList<>();
        for (Order order : orders.values()) if (order.phone.equals(phone)) ids.add(order.id);
        return ids;
    }

    void seedBalance(String phone, String yuan) {
        purse(phone).balance += new BigDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    void invitedBy(String phone, String inviter) {
        if (inviter != null && !inviter.equals(phone)) purse(phone).inviter = inviter;
    }

    long balance(String phone) {
        return purse(phone).balance;
    }

    long profit(String phone) {
        return purse(phone).profit;
    }

    String levelType(String phone) {
        return level(purse(phone).levelId)[2];
    }

    private Purse purse(String phone) {
        return purses.computeIfAbsent(phone, p -> new Purse());
    }

    private static String[] level(String levelId) {
        for (String[] level : LEVELS) if (level[0].equals(levelId)) return level;
        throw new BackendServer.Refusal("会员等级不存在");
    }

    private Map<String, Object> settlementCard(BackendServer.User user) {
        Map<String, Object> account = server.cards.settlementCard(user.phone);
        if (account == null) throw new BackendServer.Refusal("请先添加结算卡");
        return account;
    }

    private static String bankName(Map<String, Object> account) {
        String code = (String) account.get("accountCode");
        return account.get("bankName") + "(" + code.substring(code.length() - 4) + ")";
    }

    static void checkPassword(BackendServer.User user, String pwd) {
        if (pwd == null || !pwd.equals(user.password)) throw new BackendServer.Refusal("密码错误");
    }

    static long cents(String value, String refusal) {
        if (value == null || !value.matches("[1-9]\\d{0,12}")) throw new BackendServer.Refusal(refusal);
        return Long.parseLong(value);
    }

    static Object page(List<Object> all, Map<String, String> form) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(form.getOrDefault("pageNum", "1")));
        } catch (NumberFormatException e) {
            // the first page
        }
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new BackendServer.Reply(true, "操作成功", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))),
                "", map("pageNum", page, "pageSize", PAGE, "totalCount", all.size(), "totalPage", (all.size() + PAGE - 1) / PAGE));
    }

    static <T> List<T> newestFirst(List<T> items) {
        List<T> copy = new ArrayList<>(items);
        Collections.reverse(copy);
        return copy;
    }

    static String s(long cents) {
        return String.valueOf(cents);
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static long counter;

    static synchronized String id(String prefix) {
        return prefix + LocalDate.now().toString().replace("-", "") + String.format("%06d", ++counter);
    }
}
