// Part of the stand-in for the app's backend server (see BackendServer): the addresses of the web
// pages the app opens. A page of the home menu is named by its indexId (201 is the channel page,
// whose link is on the H5 page's own host), and the credit-test page by its channel (WEIMI). The
// addresses are names only: the app's WebViews load nothing here.
package stub.backend;

import static stub.backend.BackendServer.map;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Web {
    static final List<String> PATHS = Arrays.asList("user/get/new/HomePageUrl", "user/queryChannelConfig");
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
            default:
                throw new BackendServer.Refusal("暂不支持该功能");
        }
    }
}
