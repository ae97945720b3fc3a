// Part of the stand-in for the app's backend server (see BackendServer): the addresses of the web
// pages the app opens. A page of the home menu is named by its indexId (201 is the channel page,
// whose link is on the H5 page's own host), and the credit-test page by its channel (WEIMI). The
// home page's pictures, icons and notices (one of each type), the finance services and the share text are a small
// fixed list. The addresses are names only: the app's WebViews and pictures load nothing here.
package stub.backend;

import static stub.backend.BackendServer.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Web {
    static final List<String> PATHS = Arrays.asList("user/get/new/HomePageUrl", "user/queryChannelConfig",
            "user/get/HomePageUrl", "user/finance/server", "user/querySharing");
    static final String PAGES = "https://pages.example/";
    static final String CHANNEL_LINK = "https://h5.gamehub.example/channel";
    static final String CREDIT_TEST_URL = "https://credittest.example/index.html";

    private Web() {
    }

    static Object route(String path, BackendServer.User user, Map<String, String> form) {
        switch (path) {
            case "user/get/new/HomePageUrl":
                String indexId = form.get("indexId");
                if (indexId == null || indexId.isEmpty()) throw new BackendServer.Refusal("参数错误");
                return map("url", indexId.equals("201") ? CHANNEL_LINK : "https://pages.example/index/" + indexId + ".html");
            case "user/queryChannelConfig":
                boolean open = "WEIMI".equals(form.get("channelId"));
                return map("channelUrl", open ? CREDIT_TEST_URL : "", "status", open ? "0" : "1");
            case "user/get/HomePageUrl":
                Map<String, Object> pages = map();
                for (int i = 1; i <= 8; i++) pages.put("0" + i, map("url", PAGES + "help/0" + i + ".html"));
                return pages;
            case "user/finance/server":
                return icons(new String[][]{{"信用卡申请", "104"}, {"贷款服务", "105"}, {"征信查询", "103"}, {"商城", "200"},
                        {"精选频道", "201"}});
            case "user/querySharing":
                return map("title", "邀请好友一起还款", "text", "注册即可设置信用卡还款计划", "shareUrl", PAGES + "share.html");
            default:
                throw new BackendServer.Refusal("暂不支持该功能");
        }
    }

    static List<Object> icons(String[][] names) {
        List<Object> icons = new ArrayList<>();
        for (String[] icon : names) icons.add(map("name", icon[0], "indexId", icon[1], "iconUrl", PAGES + "icon/" + icon[1] + ".png"));
        return icons;
    }

    /** The home page's pictures, icons and notices (user/show/indexImage and indexImageNew), besides the plans. */
    static Map<String, Object> home(boolean newer) {
        List<Object> ads = Arrays.asList(map("path", PAGES + "ad/1.png", "explain", PAGES + "ad/1.html"));
        if (!newer) return map("success", true, "msg", "操作成功", "adEntities", ads,
                "iconEntityList", icons(new String[][]{{"信用卡申请", "101"}, {"贷款服务", "102"}, {"商城", "200"}}));
        return map("success", true, "msg", "操作成功", "remark", "", "adEntities", ads, "notices", Arrays.asList(
                map("id", "N1", "title", "系统公告", "content", "还款计划请在还款日前设置。", "contentType", "1",
                        "time", "2026-01-01 09:00:00"),
                map("id", "N2", "title", "新手指南", "content", PAGES + "notice/N2.html", "contentType", "2",
                        "time", "2026-01-02 09:00:00"),
                map("id", "N3", "title", "服务升级", "content", "还款通道今晚升级，期间暂停还款。", "contentType", "3",
                        "time", "2026-01-03 09:00:00")));
    }
}
