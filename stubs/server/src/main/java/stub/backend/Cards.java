// Part of the stand-in for the app's backend server (see BackendServer): the user's cards. The
// bank list (user/queryBanks) is a small fixed list; everything else is kept per user from the
// requests: the settlement card that receives money, the credit cards, their quick-pay ties
// (SMS-verified). Adding a credit card takes a verification charge, an order (see Money) that
// stays unpaid: the card is added once a test marks the order paid.
package stub.backend;

import static stub.backend.BackendServer.map;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Cards {
    static final List<String> PATHS = Arrays.asList("user/queryBanks", "user/query/appMyBankAccount",
            "user/binding/appMyBankAccount", "user/update/appMyBankAccount", "user/queryCardSystemV3",
            "user/tiedcard/query", "user/tiedcard/add", "user/tiedcard/verify", "user/pay/save/credit/channel",
            "user/pay/update/credit", "user/pay/delete/credit", "user/pay/save/credit", "user/pay/query/credit");
    static final String CHANNEL = "QUICK_PAY";
    private static final int PAGE = 10;
    /** bankId, name, branchId */
    private static final String[][] BANKS = {
            {"ICBC", "中国工商银行", "102"}, {"ABC", "中国农业银行", "103"}, {"BOC", "中国银行", "104"},
            {"CCB", "中国建设银行", "105"}, {"CMB", "招商银行", "308"}};

    private final BackendServer server;
    private final Map<String, Wallet> wallets = new HashMap<>();

    private static final class Wallet {
        final List<Map<String, Object>> accounts = new ArrayList<>();
        final List<Map<String, Object>> cards = new ArrayList<>();
        /** order id -> the card its verification charge adds */
        final Map<String, Map<String, Object>> charged = new HashMap<>();
        /** tied card number -> protId */
        final Map<String, String> tied = new HashMap<>();
        /** protId -> card number, reserved phone, waiting for the SMS code */
        final Map<String, String[]> pending = new HashMap<>();
    }

    Cards(BackendServer server) {
        this.server = server;
    }

    synchronized Object route(String path, BackendServer.User user, Map<String, String> form) {
        Wallet wallet = wallets.computeIfAbsent(user.phone, phone -> new Wallet());
        switch (path) {
            case "user/queryBanks":
                List<Object> banks = new ArrayList<>();
                for (String[] bank : BANKS) banks.add(map("bankId", bank[0], "bankName", bank[1], "branchId", bank[2], "imagePath", ""));
                return banks;
            case "user/query/appMyBankAccount":
                return new BackendServer.Reply(true, wallet.accounts.isEmpty() ? "请先添加结算卡" : "操作成功",
                        map("accounts", copy(wallet.accounts), "userAuthEntity", null),
                        wallet.accounts.isEmpty() ? "addCard" : "", null);
            case "user/binding/appMyBankAccount":
                if (!wallet.accounts.isEmpty()) throw new BackendServer.Refusal("已绑定结算卡，请更换");
                wallet.accounts.add(bankAccount(new LinkedHashMap<>(), user, form));
                return new BackendServer.Reply(true, "绑定成功", "", "", null);
            case "user/update/appMyBankAccount":
                Map<String, Object> account = find(wallet.accounts, "bindId", form.get("bindId"), "结算卡不存在");
                bankAccount(account, user, form);
                return new BackendServer.Reply(true, "更换成功", "", "", null);
            case "user/queryCardSystemV3":
                return map("bankAccountEntitys", copy(wallet.accounts), "creditCardList", copy(wallet.cards));
            case "user/tiedcard/query":
                return map("channelCode", CHANNEL, "isTiedCard",
                        wallet.tied.containsKey(creditCardNo(form.get("cardNo"))) ? "1" : "0");
            case "user/tiedcard/add":
                return tie(wallet, form);
            case "user/tiedcard/verify":
                return verifyTie(wallet, form);
            case "user/pay/save/credit/channel":
            case "user/pay/save/credit":
                return saveCredit(user, wallet, form);
            case "user/pay/query/credit":
                return Money.page(new ArrayList<>(copy(wallet.cards)), form);
            case "user/pay/update/credit":
                Map<String, Object> card = find(wallet.cards, "creditCardId", form.get("creditCardId"), "信用卡不存在");
                cardDates(card, form);
                if (!empty(form.get("expDate"))) card.put("expDate", form.get("expDate"));
                return new BackendServer.Reply(true, "修改成功", "", "", null);
            case "user/pay/delete/credit":
                Map<String, Object> deleted = find(wallet.cards, "creditCardId", form.get("creditCardId"), "信用卡不存在");
                if (server.plans.blocksUnbind(user.phone, (String) deleted.get("creditCardId"))) {
                    throw new BackendServer.Refusal("该卡有未完成的还款计划，不能解绑");
                }
                wallet.cards.remove(deleted);
                return new BackendServer.Reply(true, "解绑成功", "", "", null);
            default:
                throw new BackendServer.Refusal("暂不支持该功能");
        }
    }

    /** Fills a settlement card from the request, after the SMS code sent to the user's phone. */
    private Map<String, Object> bankAccount(Map<String, Object> account, BackendServer.User user, Map<String, String> form) {
        String cardNo = form.getOrDefault("accountCode", "");
        if (!cardNo.matches("\\d{14,19}")) throw new BackendServer.Refusal("银行卡号格式错误");
        String[] bank = bank(form.get("branchId"));
        String tel = form.getOrDefault("userTel", "");
        if (!tel.matches("1\\d{10}")) throw new BackendServer.Refusal("预留手机号格式错误");
        server.checkSms("binDingCard", user.phone, form.get("verifyCode"));
        account.putIfAbsent("bindId", UUID.randomUUID().toString());
        account.put("realId", user.userId);
        account.put("accountCode", cardNo);
        account.put("bankName", bank[1]);
        account.put("branchId", bank[2]);
        account.put("userTel", tel);
        account.put("bankIcon", "");
        account.put("bankbg", "");
        return account;
    }

    private Object tie(Wallet wallet, Map<String, String> form) {
        String cardNo = creditCardNo(decode(form.get("cardNo")));
        String phone = decode(form.get("reservedPhone"));
        if (!decode(form.get("cvn2")).matches("\\d{3}")) throw new BackendServer.Refusal("CVN2格式错误");
        if (!decode(form.get("validDate")).matches("\\d{4}")) throw new BackendServer.Refusal("有效期格式错误");
        if (!CHANNEL.equals(form.get("channelCode"))) throw new BackendServer.Refusal("支付通道不存在");
        if (wallet.tied.containsKey(cardNo)) {
            return map("isMessage", "0", "channelCode", CHANNEL, "protId", wallet.tied.get(cardNo));
        }
        server.sendSms("tiedcard", phone);
        String protId = UUID.randomUUID().toString();
        wallet.pending.put(protId, new String[]{cardNo, phone});
        return map("isMessage", "1", "channelCode", CHANNEL, "protId", protId);
    }

    private Object verifyTie(Wallet wallet, Map<String, String> form) {
        String protId = form.get("protId");
        String[] pending = protId == null ? null : wallet.pending.get(protId);
        if (pending == null || !pending[0].equals(decode(form.get("cardNo")))) {
            throw new BackendServer.Refusal("绑卡信息已失效，请重新提交");
        }
        server.checkSms("tiedcard", pending[1], form.get("verifyCode"));
        wallet.pending.remove(protId);
        wallet.tied.put(pending[0], protId);
        return map("channelCode", CHANNEL, "protId", protId);
    }

    /** Takes the verification charge as an unpaid order; the card comes with the paid order. */
    private Object saveCredit(BackendServer.User user, Wallet wallet, Map<String, String> form) {
        String[] bank = bank(form.get("bankCode"));
        String cardNo = creditCardNo(decode(form.get("cardNo")));
        String expDate = decode(form.get("expDate"));
        if (!expDate.matches("\\d{4}")) throw new BackendServer.Refusal("有效期格式错误");
        String phone = decode(form.get("reservedPhone"));
        if (!phone.matches("1\\d{10}")) throw new BackendServer.Refusal("预留手机号格式错误");
        String amount = form.getOrDefault("amount", "");
        if (!amount.matches("[1-9]\\d*")) throw new BackendServer.Refusal("验证金额有误");
        for (Map<String, Object> card : wallet.cards) {
            if (card.get("cardNo").equals(cardNo)) throw new BackendServer.Refusal("该信用卡已添加");
        }
        if (form.containsKey("verifyCode")) {
            server.checkSms("trade", user.phone, form.get("verifyCode"));
        } else if (!CHANNEL.equals(form.get("channelCode")) || !wallet.tied.containsKey(cardNo)) {
            throw new BackendServer.Refusal("请先完成信用卡绑卡验证");
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("creditCardId", UUID.randomUUID().toString());
        card.put("cardNo", cardNo);
        card.put("bankLastNum", cardNo.substring(cardNo.length() - 4));
        card.put("issBank", bank[1]);
        card.put("bankCode", bank[2]);
        cardDates(card, form);
        card.put("expDate", expDate);
        card.put("reservedPhone", phone);
        card.put("userId", user.userId);
        card.put("userName", "");
        card.put("createTime", System.currentTimeMillis());
        card.put("iImage", "");
        card.put("bImage", "");
        String orderId = null;
        for (Map.Entry<String, Map<String, Object>> charge : wallet.charged.entrySet()) {
            if (server.money.unpaid(charge.getKey()) && charge.getValue().get("cardNo").equals(cardNo)) orderId = charge.getKey();
        }
        if (orderId == null) {
            orderId = server.money.charge(user.phone, "信用卡验证", Long.parseLong(amount), cardNo, () -> {
                for (Map<String, Object> added : wallet.cards) if (added.get("cardNo").equals(card.get("cardNo"))) return;
                wallet.cards.add(card);
            }).id;
            wallet.charged.put(orderId, card);
        } else {
            card.put("creditCardId", wallet.charged.get(orderId).get("creditCardId"));
            wallet.charged.get(orderId).putAll(card);
        }
        return new BackendServer.Reply(false, "验证交易未支付，支付成功后添加信用卡",
                map("remark", "", "orderId", orderId, "amount", amount, "state", "unpaid"), "", null);
    }

    /** One of the user's credit cards, or null. */
    synchronized Map<String, Object> card(String phone, String creditCardId) {
        Wallet wallet = wallets.get(phone);
        if (wallet == null) return null;
        for (Map<String, Object> card : wallet.cards) if (card.get("creditCardId").equals(creditCardId)) return card;
        return null;
    }

    /** The user's settlement card, or null. */
    synchronized Map<String, Object> settlementCard(String phone) {
        Wallet wallet = wallets.get(phone);
        return wallet == null || wallet.accounts.isEmpty() ? null : wallet.accounts.get(0);
    }

    synchronized int cardCount(String phone) {
        Wallet wallet = wallets.get(phone);
        return wallet == null ? 0 : wallet.cards.size();
    }

    private static void cardDates(Map<String, Object> card, Map<String, String> form) {
        card.put("billDate", day(form.get("billDate"), "账单日格式错误"));
        card.put("repayDate", day(form.get("repayDate"), "还款日格式错误"));
        String limit = form.getOrDefault("creditLimit", "");
        if (!limit.matches("[1-9]\\d*")) throw new BackendServer.Refusal("卡片额度格式错误");
        card.put("creditLimit", limit);
    }

    private static String[] bank(String branchId) {
        for (String[] bank : BANKS) if (bank[2].equals(branchId)) return bank;
        throw new BackendServer.Refusal("请选择所属银行");
    }

    private static String creditCardNo(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{13,19}")) throw new BackendServer.Refusal("信用卡卡号格式错误");
        return cardNo;
    }

    private static String day(String day, String refusal) {
        if (day == null || !day.matches("\\d{2}") || parseInt(day) < 1 || parseInt(day) > 31) {
            throw new BackendServer.Refusal(refusal);
        }
        return day;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value, String refusal) {
        for (Map<String, Object> item : items) if (item.get(key).equals(value)) return item;
        throw new BackendServer.Refusal(refusal);
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> items) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> item : items) copy.add(new LinkedHashMap<>(item));
        return copy;
    }

    private static String decode(String value) {
        try {
            return value == null ? "" : new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
