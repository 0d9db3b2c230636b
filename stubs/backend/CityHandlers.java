/*
 * Stand-in backend: the open cities.
 */
package backend;

public class CityHandlers {

	public static void register(final StandInServer server) {
		server.handlers.put("GetOpenCitys", request -> server.state.getAsJsonArray("cities"));
	}
}
