/*
 * Stand-in for the salon's server, on the loopback address, state in memory, one log line per
 * request. The salons' data are the files stubs/server/data/<appid>.xml (the app XML, whose
 * <checkinsrequired> the check-in validation reads) and stubs/server/data/<appid>.json (the
 * config JSON), read from the working directory. The host of a request is ignored; the app is
 * pointed here with the system property salon.server set to url().
 *   /register.aspx?appid&instanceid&device&devicetoken&hasregistered  records the device, answers
 *       the salon's config JSON
 *   /register.aspx?action=call|info|checkin|geofence&...  records the event, answers OK
 *   /appxml.aspx?appid  the salon's app XML, empty for an unknown salon
 *   /getreferralcode.aspx?appid&instanceid[&refferedby]  the instance's numeric code
 *   /checkin.aspx?appid&instanceid&checkincount  1 and a voucher for a positive whole multiple
 *       of checkinsrequired, else -1
 *   /getvouchers.aspx?apiversion=2&instanceid  JSON array of title, voucher_code, redeemed
 *   /closevoucher.aspx?voucherid&instanceid  marks the voucher used
 *   /apprequest.aspx?requestdata=<JSON>  a request with instanceid, name and appointmentDate is
 *       kept as Pending under a new id, answered with status, message and requestid
 *   /apprequeststatus.aspx?requestid=["1","2"]  a <request> per known id
 *   /setstatus.aspx?requestid&status  the salon's side: changes a request's status
 * Every request is kept, decoded, in requests(), where a test reads what was recorded.
 * Run by hand: SalonServer [port], port 8080 when none is given.
 */
package com.melremex.friends5star.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SalonServer implements HttpHandler {

	private static final File DATA = new File("stubs/server/data");

	private final HttpServer http;
	private final List<String> requests = new CopyOnWriteArrayList<String>();
	private final Map<String, String> referralCodes = new HashMap<String, String>();
	private final Map<String, List<Voucher>> vouchers = new HashMap<String, List<Voucher>>();
	private final Map<String, String[]> bookings = new HashMap<String, String[]>(); // id: status, date, time
	private int vouchersIssued;

	static class Voucher {
		String title;
		String voucher_code;
		String redeemed;
	}

	private SalonServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this);
		http.start();
	}

	public static SalonServer start(int port) throws IOException {
		return new SalonServer(port);
	}

	public String url() {
		InetSocketAddress address = http.getAddress();
		return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public List<String> requests() {
		return requests;
	}

	public static void main(String[] args) throws IOException {
		SalonServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Salon server at " + server.url() + ", data in " + DATA.getAbsolutePath());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Map<String, String> params = new HashMap<String, String>();
		if (uri.getRawQuery() != null) {
			for (String pair : uri.getRawQuery().split("&")) {
				int eq = pair.indexOf('=');
				params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		String answer = answer(path.substring(path.lastIndexOf('/') + 1).toLowerCase(), params);
		requests.add(path + (uri.getQuery() == null ? "" : "?" + uri.getQuery()));
		byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
		int status = answer == null ? 404 : 200;
		System.out.println("salon server: " + exchange.getRequestMethod() + " " + uri + " -> " + status + ", " + body.length + " bytes");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String answer(String page, Map<String, String> q) throws IOException {
		String instanceId = q.get("instanceid");
		if (page.equals("register.aspx")) {
			return q.containsKey("action") ? "OK" : read(q.get("appid") + ".json");
		} else if (page.equals("appxml.aspx")) {
			return read(q.get("appid") + ".xml");
		} else if (page.equals("getreferralcode.aspx")) {
			if (!referralCodes.containsKey(instanceId)) {
				referralCodes.put(instanceId, String.valueOf(100001 + referralCodes.size()));
			}
			return referralCodes.get(instanceId);
		} else if (page.equals("checkin.aspx")) {
			Matcher m = Pattern.compile("<checkinsrequired>\\s*(\\d+)", Pattern.CASE_INSENSITIVE).matcher(read(q.get("appid") + ".xml"));
			int required = m.find() ? Integer.parseInt(m.group(1)) : 0;
			int count;
			try {
				count = Integer.parseInt(q.get("checkincount"));
			} catch (NumberFormatException e) {
				count = 0;
			}
			if (required <= 0 || count <= 0 || count % required != 0) {
				return "-1";
			}
			Voucher voucher = new Voucher();
			voucher.title = "Loyalty reward for " + count + " check-ins";
			voucher.voucher_code = "R" + (++vouchersIssued);
			voucher.redeemed = "0";
			vouchersOf(instanceId).add(voucher);
			return "1";
		} else if (page.equals("getvouchers.aspx")) {
			return new Gson().toJson(vouchersOf(instanceId));
		} else if (page.equals("closevoucher.aspx")) {
			for (Voucher voucher : vouchersOf(instanceId)) {
				if (voucher.voucher_code.equalsIgnoreCase(q.get("voucherid"))) {
					voucher.redeemed = "1";
				}
			}
			return "OK";
		} else if (page.equals("apprequest.aspx")) {
			JsonObject request;
			try {
				request = JsonParser.parseString(q.get("requestdata")).getAsJsonObject();
			} catch (RuntimeException e) {
				return "";
			}
			String date = field(request, "appointmentDate");
			if (field(request, "instanceid").isEmpty() || field(request, "name").isEmpty() || date.isEmpty()) {
				return "";
			}
			String id = String.valueOf(bookings.size() + 1);
			int space = date.indexOf(' ');
			bookings.put(id, new String[] { "Pending", space < 0 ? date : date.substring(0, space), space < 0 ? "" : date.substring(space + 1) });
			return "<response><status>Pending</status><message>Request received</message><requestid>" + id + "</requestid></response>";
		} else if (page.equals("apprequeststatus.aspx")) {
			StringBuilder xml = new StringBuilder("<requests>");
			try {
				for (String id : new Gson().fromJson(q.get("requestid"), String[].class)) {
					String[] booking = bookings.get(id);
					if (booking != null) {
						xml.append("<request><requestid>").append(id).append("</requestid><status>").append(booking[0])
								.append("</status><date>").append(booking[1]).append("</date><time>").append(booking[2]).append("</time></request>");
					}
				}
			} catch (RuntimeException e) {
				return "";
			}
			return xml.append("</requests>").toString();
		} else if (page.equals("setstatus.aspx")) {
			String[] booking = bookings.get(q.get("requestid"));
			if (booking == null) {
				return "";
			}
			booking[0] = q.get("status");
			return "OK";
		}
		return null;
	}

	private List<Voucher> vouchersOf(String instanceId) {
		if (!vouchers.containsKey(instanceId)) {
			vouchers.put(instanceId, new ArrayList<Voucher>());
		}
		return vouchers.get(instanceId);
	}

	private static String field(JsonObject object, String name) {
		return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
	}

	private static String read(String name) throws IOException {
		File file = new File(DATA, name);
		return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}
}
