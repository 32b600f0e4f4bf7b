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
			JSONArray news = StubServer.table("news");
			JSONArray rows = new JSONArray();
			for (int i = 0; i < news.length(); i++) {
				JSONObject row = news.getJSONObject(i);
				if (row.getString("listType").equals(param.optString("listType"))
						&& row.getString("detailType").equals(param.optString("detailType"))) {
					rows.put(row);
				}
			}
			return StubServer.ok(StubServer.page(rows, param));
		});
		StubServer.route("news/getNewsInfo.do", request -> {
			String newsId = request.object().optString("newsId");
			JSONArray news = StubServer.table("news");
			for (int i = 0; i < news.length(); i++) {
				if (news.getJSONObject(i).getString("newsId").equals(newsId)) {
					return StubServer.ok(new JSONArray().put(news.getJSONObject(i)));
				}
			}
			return StubServer.fail("内容不存在");
		});
	}
}
