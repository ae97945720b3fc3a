// Part of the stand-in for the app's backend server (see BackendServer): repayment plans, computed
// from the requests. A plan spreads repayMoney over repayNum repayments on the chosen days, each
// funded by a purchase that carries the fee (FEE_RATE of the repayment); its deposit is the largest
// single repayment. Plan states as the app reads them: 00 waiting for the deposit, 01 running
// (deposit paid: it is held for the plan), 02 ended, 99 cancelled before payment; a plan cancelled
// while running ends (02, isFlag 1) and its held deposit can then be withdrawn. Nothing executes
// the items here: they wait (04) while the plan runs, unless a test makes one fail (failItem).
package stub.backend;

import static stub.backend.BackendServer.map;
import static stub.backend.Money.newestFirst;
import static stub.backend.Money.s;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Plans {
    static final List<String> PATHS = Arrays.asList("user/payMent/payMentDeposit", "user/payMent/payMentSave",
            "user/payMent/payMentPreview", "user/payMent/payMentSelect", "user/payMent/payMentSelectDetail",
            "user/payMent/payMentListShow", "user/payMent/payMentOrderShow", "user/payMent/searchPayOrder",
            "user/payMent/payMentStop", "user/payMent/payMentDelete", "user/payMent/showTradeDetail",
            "user/payMent/showFeeDetail", "user/payMent/sendPayAccWaitDetailID", "user/payMent/payAssureMoney",
            "user/withraw/queryPayMentList", "user/withraw/queryPayMentListV3");
    /** Fee on each purchase of a plan, as a fraction of the repayment it funds (0.75 %). */
    static final BigDecimal FEE_RATE = new BigDecimal("0.0075");
    static final String DEPOSIT_UNPAID = "保证金未支付，支付成功后计划开始执行";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final BackendServer server;
    private final Map<String, List<Plan>> plans = new HashMap<>();
    private final Map<String, Quote> quotes = new HashMap<>();

    private static final class Plan {
        final String id = Money.id("P"), phone, cardId, cardNo, bankName, repayType, created = Money.now();
        final long money;
        final int num;
        List<LocalDate> days;
        List<Item> items = new ArrayList<>();
        long fee, singleMax, held;
        String status = "00";
        boolean cancelled;

        Plan(String phone, Map<String, Object> card, String repayType, long money, int num, List<LocalDate> days) {
            this.phone = phone;
            this.cardId = (String) card.get("creditCardId");
            this.cardNo = (String) card.get("cardNo");
            this.bankName = (String) card.get("issBank");
            this.repayType = repayType;
            this.money = money;
            this.num = num;
            build(days);
        }

        /** Splits the money over the repayments, round-robin over the days; each is funded by a purchase before it. */
        void build(List<LocalDate> days) {
            this.days = days;
            items = new ArrayList<>();
            fee = 0;
            singleMax = 0;
            for (int i = 0; i < num; i++) {
                long amount = money / num + (i < money % num ? 1 : 0);
                long charge = new BigDecimal(amount).multiply(FEE_RATE).setScale(0, RoundingMode.HALF_UP).longValue();
                LocalDateTime at = days.get(i % days.size()).atTime(9, 0).plusMinutes(30L * (i / days.size()));
                Item purchase = new Item(this, "1", amount + charge, charge, at.format(Money.TIME));
                Item repayment = new Item(this, "0", amount, 0, at.plusMinutes(15).format(Money.TIME));
                repayment.purchases.add(purchase);
                items.add(purchase);
                items.add(repayment);
                fee += charge;
                singleMax = Math.max(singleMax, amount);
            }
            items.sort((a, b) -> a.time.compareTo(b.time));
        }

        boolean running() {
            return status.equals("01") || status.equals("04");
        }
    }

    /** type 1 a purchase, 0 a repayment; money includes the fee, which the purchase keeps. */
    private static final class Item {
        final String id = Money.id("D"), type, time;
        final Plan plan;
        final long money, fee;
        final List<Item> purchases = new ArrayList<>();
        String status = "00", errMsg = "";

        Item(Plan plan, String type, long money, long fee, String time) {
            this.plan = plan;
            this.type = type;
            this.money = money;
            this.fee = fee;
            this.time = time;
        }
    }

    /** A deposit quote (payMentDeposit), previewed into a plan under its tempId. */
    private static final class Quote {
        final String id = Money.id("T"), phone, cardId, repayType;
        final long money;
        final int num;
        final List<LocalDate> days;
        String planId;

        Quote(String phone, String cardId, String repayType, long money, int num, List<LocalDate> days) {
            this.phone = phone;
            this.cardId = cardId;
            this.repayType = repayType;
            this.money = money;
            this.num = num;
            this.days = days;
        }
    }

    Plans(BackendServer server) {
        this.server = server;
    }

    Object route(String path, BackendServer.User user, Map<String, String> form) {
        List<Plan> mine = plans.computeIfAbsent(user.phone, p -> new ArrayList<>());
        switch (path) {
            case "user/payMent/payMentDeposit": {
                Map<String, Object> card = card(user, form.get("creditCardId"));
                Quote quote = new Quote(user.phone, (String) card.get("creditCardId"), repayType(form),
                        Money.cents(form.get("repayMoney"), "请输入还款金额"), count(form), days(form.get("dates")));
                Plan sample = new Plan(user.phone, card, quote.repayType, quote.money, quote.num, quote.days);
                quotes.put(quote.id, quote);
                return map("assureMoney", s(sample.singleMax), "feeMoney", s(sample.fee), "tempId", quote.id);
            }
            case "user/payMent/payMentSave": {
                Plan plan = new Plan(user.phone, card(user, form.get("creditCardId")), repayType(form),
                        Money.cents(form.get("repayMoney"), "请输入还款金额"), count(form), days(form.get("dates")));
                mine.add(plan);
                return map("assureMoney", s(plan.singleMax), "feeMoney", s(plan.fee), "repayMoney", s(plan.money),
                        "repaymentsId", plan.id, "singelMaxMoney", s(plan.singleMax));
            }
            case "user/payMent/payMentPreview":
                return preview(user, mine, form);
            case "user/payMent/payMentSelect":
            case "user/payMent/payMentListShow": {
                String cardId = form.get("creditCardId");
                if (cardId != null && cardId.isEmpty()) cardId = null; // the menu's list of all plans
                if (cardId != null) card(user, cardId);
                List<Object> list = new ArrayList<>();
                for (Plan plan : newestFirst(mine)) if (cardId == null || plan.cardId.equals(cardId)) list.add(json(plan));
                return Money.page(list, form);
            }
            case "user/withraw/queryPayMentList":
            case "user/withraw/queryPayMentListV3": {
                List<Object> list = new ArrayList<>();
                for (Plan plan : newestFirst(mine)) {
                    if (plan.status.equals("02") && plan.held > 0) list.add(json(plan));
                }
                return Money.page(list, form);
            }
            case "user/payMent/payMentSelectDetail":
                return detail(plan(mine, form.get("repaymentsId")));
            case "user/payMent/payMentOrderShow":
            case "user/payMent/searchPayOrder": {
                List<Object> records = new ArrayList<>();
                List<Plan> chosen = new ArrayList<>();
                String planId = form.get("repaymentsId"), cardId = form.get("creditCardId");
                if (path.endsWith("searchPayOrder")) {
                    chosen = newestFirst(mine);
                } else if (planId != null) {
                    chosen.add(plan(mine, planId));
                } else { // a card's records, from its info screen
                    card(user, cardId);
                    for (Plan plan : newestFirst(mine)) if (plan.cardId.equals(cardId)) chosen.add(plan);
                }
                for (Plan plan : chosen) for (Item item : plan.items) records.add(record(item, "payAccWaitDetailID"));
                return Money.page(records, form);
            }
            case "user/payMent/payMentStop": {
                Plan plan = plan(mine, form.get("repaymentsId"));
                if (plan.running()) {
                    plan.status = "02";
                } else if (plan.status.equals("00")) {
                    plan.status = "99";
                } else {
                    throw new BackendServer.Refusal("该计划已停止，无需重复取消");
                }
                plan.cancelled = true;
                for (Item item : plan.items) if (item.status.equals("00") || item.status.equals("04")) item.status = "99";
                return new BackendServer.Reply(true, "计划已取消", plan.id, "", null);
            }
            case "user/payMent/payMentDelete": {
                Plan plan = plan(mine, form.get("repaymentsId"));
                if (plan.running()) throw new BackendServer.Refusal("计划执行中，请先取消计划");
                if (plan.held > 0) throw new BackendServer.Refusal("请先提取该计划的保证金");
                mine.remove(plan);
                return new BackendServer.Reply(true, "删除成功", plan.id, "", null);
            }
            case "user/payMent/showTradeDetail":
                return record(item(mine, form.get("tradeID")), "repayAccDId");
            case "user/payMent/showFeeDetail":
                String percent = FEE_RATE.movePointRight(2).stripTrailingZeros().toPlainString();
                return new BackendServer.Reply(true, "每笔消费手续费" + percent + "%，计入该笔消费金额", percent, "", null);
            case "user/payMent/sendPayAccWaitDetailID": {
                Item item = item(mine, form.get("payAccWaitDetailID"));
                if (!item.status.equals("03")) throw new BackendServer.Refusal("该笔交易无需处理");
                item.status = "04";
                item.errMsg = "";
                return new BackendServer.Reply(true, "已重新提交", item.id, "", null);
            }
            default: // user/payMent/payAssureMoney
                Money.checkPassword(user, form.get("pwd"));
                chargeDeposit(user, form.get("repaymentsId"), "");
                return new BackendServer.Reply(true, DEPOSIT_UNPAID, "01", "", null);
        }
    }

    private Object preview(BackendServer.User user, List<Plan> mine, Map<String, String> form) {
        Quote quote = quotes.get(form.get("tempId"));
        if (quote == null || !quote.phone.equals(user.phone)) throw new BackendServer.Refusal("请先计算保证金");
        Map<String, Object> card = card(user, form.getOrDefault("creditCardId", quote.cardId));
        if (!quote.cardId.equals(card.get("creditCardId"))) throw new BackendServer.Refusal("请先计算保证金");
        List<LocalDate> days = form.containsKey("dates") ? days(form.get("dates")) : quote.days;
        Plan plan = null;
        for (Plan p : mine) if (p.id.equals(quote.planId) && p.status.equals("00")) plan = p;
        if (plan == null) {
            plan = new Plan(user.phone, card, quote.repayType, quote.money, quote.num, days);
            mine.add(plan);
            quote.planId = plan.id;
        } else {
            plan.build(days);
        }
        return detail(plan);
    }

    /** Creates the unpaid deposit order of a plan waiting for it; paid, the deposit is held and the plan runs. */
    Money.Order chargeDeposit(BackendServer.User user, String planId, String cardNo) {
        Plan plan = plan(plans.computeIfAbsent(user.phone, p -> new ArrayList<>()), planId);
        if (!plan.status.equals("00")) throw new BackendServer.Refusal("该计划无需支付保证金");
        long deposit = plan.singleMax;
        return server.money.charge(user.phone, "保证金", deposit, cardNo.isEmpty() ? plan.cardNo : cardNo, () -> {
            if (!plan.status.equals("00")) return;
            plan.status = "01";
            plan.held = deposit;
            for (Item item : plan.items) item.status = "04";
        });
    }

    /** Takes a stopped plan's held deposit out, for a withdrawal. */
    long takeDeposit(String phone, String planId) {
        Plan plan = plan(plans.getOrDefault(phone, new ArrayList<>()), planId);
        if (!plan.status.equals("02") || plan.held == 0) throw new BackendServer.Refusal("该计划暂无可提取的保证金");
        long held = plan.held;
        plan.held = 0;
        return held;
    }

    /** Takes amount out of the deposits that stopped plans hold, oldest first. */
    void takeDeposits(String phone, long amount) {
        List<Plan> mine = plans.getOrDefault(phone, new ArrayList<>());
        long free = 0;
        for (Plan plan : mine) if (plan.status.equals("02")) free += plan.held;
        if (amount > free) throw new BackendServer.Refusal("转出金额超过可转出的保证金");
        for (Plan plan : mine) {
            if (!plan.status.equals("02")) continue;
            long part = Math.min(amount, plan.held);
            plan.held -= part;
            amount -= part;
        }
    }

    long held(String phone) {
        long held = 0;
        for (Plan plan : plans.getOrDefault(phone, new ArrayList<>())) held += plan.held;
        return held;
    }

    /** Whether the card has a plan that is not over (the card can't be unbound then). */
    boolean blocksUnbind(String phone, String cardId) {
        for (Plan plan : plans.getOrDefault(phone, new ArrayList<>())) {
            if (plan.cardId.equals(cardId) && (plan.running() || plan.status.equals("00"))) return true;
        }
        return false;
    }

    List<Object> list(String phone) {
        List<Object> list = new ArrayList<>();
        for (Plan plan : newestFirst(plans.getOrDefault(phone, new ArrayList<>()))) list.add(json(plan));
        return list;
    }

    /** A plan waiting for its deposit: one repayment of repayMoney today. */
    String addPlan(String phone, String creditCardId, String repayMoney) {
        Map<String, Object> card = server.cards.card(phone, creditCardId);
        if (card == null) throw new IllegalArgumentException("no card " + creditCardId);
        Plan plan = new Plan(phone, card, "0", Long.parseLong(repayMoney), 1,
                Collections.singletonList(LocalDate.now()));
        plans.computeIfAbsent(phone, p -> new ArrayList<>()).add(plan);
        return plan.id;
    }

    /** A running plan's first waiting purchase fails, as when the card declines it (03). */
    String failItem(String phone, String planId) {
        for (Item item : plan(plans.getOrDefault(phone, new ArrayList<>()), planId).items) {
            if (item.type.equals("1") && item.status.equals("04")) {
                item.status = "03";
                item.errMsg = "卡片余额不足";
                return item.id;
            }
        }
        throw new IllegalArgumentException("no waiting purchase in " + planId);
    }

    private Object detail(Plan plan) {
        List<Object> items = new ArrayList<>();
        for (Item item : plan.items) {
            List<Object> purchases = new ArrayList<>();
            for (Item p : item.purchases) {
                purchases.add(map("payAccWaitDetailID", p.id, "repayMoney", s(p.money), "repaymentsTime", p.time,
                        "status", p.status, "type", p.type));
            }
            items.add(map("payAccWaitDetailID", item.id, "repayAccDId", item.id, "repaymentsId", plan.id,
                    "repayDate", item.time.substring(0, 10), "repayMoney", s(item.money), "repaymentsTime", item.time,
                    "status", item.status, "type", item.type, "accWaitDetails", purchases));
        }
        return map("payMent", json(plan), "payMentDetail", items, "creditCard", server.cards.card(plan.phone, plan.cardId));
    }

    private static Map<String, Object> json(Plan plan) {
        long done = plan.items.stream().filter(i -> i.status.equals("02")).count();
        String cardNo = plan.cardNo;
        return map("repaymentsId", plan.id, "creditCardId", plan.cardId, "cardNO", "**** **** **** " + cardNo.substring(cardNo.length() - 4),
                "bankName", plan.bankName, "iImage", "", "bImage", "", "repayType", plan.repayType,
                "repayMoney", s(plan.money), "repayNum", String.valueOf(plan.num), "feeMoney", s(plan.fee),
                "assureMoney", s(plan.singleMax), "singelMaxMoney", s(plan.singleMax), "balanceMoney", s(plan.held),
                "status", plan.status, "isFlag", plan.cancelled ? "1" : "0", "isBack", plan.held > 0 ? "0" : "1",
                "progressBar", BigDecimal.valueOf(done).divide(BigDecimal.valueOf(plan.items.size()), 2, RoundingMode.DOWN).toPlainString(),
                "startDay", plan.days.stream().min(LocalDate::compareTo).get().toString(),
                "endDay", plan.days.stream().max(LocalDate::compareTo).get().toString(), "creditTime", plan.created);
    }

    /** An item as the bill book and the trade detail read it, its id under idKey. */
    private static Map<String, Object> record(Item item, String idKey) {
        return map(idKey, item.id, "type", item.type, "cardNo", item.plan.cardNo, "repayMoney", s(item.money),
                "feeMoney", s(item.fee), "realAmount", s(item.money - item.fee), "repaymentsTime", item.time,
                "status", item.status, "errMsg", item.errMsg);
    }

    private Map<String, Object> card(BackendServer.User user, String cardId) {
        Map<String, Object> card = cardId == null ? null : server.cards.card(user.phone, cardId);
        if (card == null) throw new BackendServer.Refusal("信用卡不存在");
        return card;
    }

    private static Plan plan(List<Plan> mine, String id) {
        for (Plan plan : mine) if (plan.id.equals(id)) return plan;
        throw new BackendServer.Refusal("还款计划不存在");
    }

    private static Item item(List<Plan> mine, String id) {
        for (Plan plan : mine) for (Item item : plan.items) if (item.id.equals(id)) return item;
        throw new BackendServer.Refusal("交易记录不存在");
    }

    private static String repayType(Map<String, String> form) {
        return form.getOrDefault("repayType", "0");
    }

    private static int count(Map<String, String> form) {
        String num = form.get("repayNum");
        if (num == null || !num.matches("[1-9]\\d{0,2}")) throw new BackendServer.Refusal("还款笔数有误");
        return Integer.parseInt(num);
    }

    /** The chosen days, "yyyyMMdd" joined by commas, in order and without repeats. */
    private static List<LocalDate> days(String dates) {
        TreeSet<LocalDate> days = new TreeSet<>();
        try {
            for (String day : (dates == null ? "" : dates).split(",")) if (!day.isBlank()) days.add(LocalDate.parse(day.trim(), DAY));
        } catch (DateTimeParseException e) {
            throw new BackendServer.Refusal("还款日期有误");
        }
        if (days.isEmpty()) throw new BackendServer.Refusal("请选择还款日期");
        return new ArrayList<>(days);
    }
}
