/*
 * Part of the stand-in backend server (see StubServer): the city and school lists.
 */
package stubserver;

class CommonEndpoints {

	static void register() {
		StubServer.route("city/getCity.do", request -> StubServer.ok(StubServer.table("cities")));
		StubServer.route("mine/schoolList.do", request -> StubServer.ok(StubServer.table("schools")));
	}
}
