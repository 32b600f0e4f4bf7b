/*
 * Part of the stand-in backend server (see StubServer): the home screen's banners, and the news,
 * notice and study lists with their details.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeEndpoints {

	static void register() {
		StubServer.route("index/getTopBanner.do", request -> StubServer.ok(StubServer.table("topBanners")));
		StubServer.route("index/getFootBanner.do", request -> StubServer.ok(StubServer.table("footBanners")));
		StubServer.route("news/getNewsList.do", request -> {
			JSONObject param = request.object();
			JSONArray rows = StubServer.where(StubServer.table("news"), "listType", param.optString("listType"));
			return StubServer.ok(StubServer.page(StubServer.where(rows, "detailType", param.optString("detailType")), param));
		});
		StubServer.route("news/getNewsInfo.do", request -> {
			JSONObject row = StubServer.first(StubServer.table("news"), "newsId", request.object().optString("newsId"));
			return row == null ? StubServer.fail("内容不存在") : StubServer.ok(new JSONArray().put(row));
		});
	}
}
