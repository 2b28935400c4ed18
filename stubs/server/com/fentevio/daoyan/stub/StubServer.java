/*
 * Stand-in for the app's backend, which cannot be had here. It answers the app's calls
 * (POST /dy/app/appInterface.do, form field msg) from an in-memory state seeded from
 * stubs/stub-data.json, and serves the images that data names and the photos uploaded to it.
 * The SMS gateway is a device here: each verification code is printed on the console.
 */
package com.fentevio.daoyan.stub;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

public class StubServer extends NanoHTTPD {

	private static final Set<String> PUBLIC = Set.of("1001", "1002", "1003", "1012", "1013", "1014", "1021", "1022", "1028", "1032", "1036", "1037", "1038", "1043");
	private static final String[] MAIN_LIST_INFO = {"commodityID", "commodityName", "enterpriseName", "commissionAmount", "submitCount", "fwyAmount", "zkyAmount", "ddAmount", "ywyAmount", "yjyAmount"};
	private static final String[] USER_INFO = {"nickName", "memberHead", "memberPhone", "memberSex", "cradCode", "educationBackground", "personalIncome", "homeIncome", "marriage", "goodBusiness", "workExperience", "invitationCode", "memberNumber", "provinceCode", "cityCode", "areaCode", "recipientAddress", "nowadayIDLevel", "levelMessage"};
	private static final String[] TRAIN_INFO = {"trainID", "trainTitle", "trainer", "trainImage", "enrollAcount", "status", "isStop"};
	private static final String[] TRAIN_DETAIL = {"trainID", "userID", "trainTitle", "trainMessage", "trainSpecialMessage", "trainBegin", "trainEnd", "trainMethod", "trainAddress", "ciBeforeName", "ciBefore", "ciAfterName", "ciAfter", "enrollCount", "enrollAcount", "enrollAmount", "enrollIntegral", "trainObject", "trainer", "isStop", "rmName", "rmPhone", "rmCard", "registrationNotes", "trainImageList"};
	// ProjectCountRespose's fields for the statuses 1 to 5 of the user's projects
	private static final String[] PROJECT_COUNTS = {"stayWorkNumber", "pendingAuditNumber", "completedNumber", "notThroughNumber", "evaluatedNumber"};

	private final JsonObject db;
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, Long> lastSubmit = new HashMap<>();
	private final Map<String, JsonArray> draftImages = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final Random random = new Random();
	private int seq = 100;

	public StubServer(int port) {
		super("127.0.0.1", port);
		try {
			// All state lives in this parsed tree and the maps below and is never written back to
			// the file, so every start begins again from the seed data.
			db = JsonParser.parseString(Files.readString(Path.of("stubs/stub-data.json"))).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		JsonObject defaults = db.getAsJsonObject("_defaults");
		for (String name : defaults.keySet()) {
			for (JsonObject o : all(name, o -> true)) {
				for (Map.Entry<String, JsonElement> e : defaults.getAsJsonObject(name).entrySet()) {
					if (!o.has(e.getKey())) {
						o.add(e.getKey(), e.getValue().deepCopy());
					}
				}
			}
		}
	}

	public String url() {
		return "http://127.0.0.1:" + getListeningPort();
	}

	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
		System.out.println("Stand-in server at " + server.url());
	}

	@Override
	public Response serve(IHTTPSession session) {
		String uri = session.getUri();
		try {
			if (session.getMethod() == Method.GET) {
				byte[] bytes = image(uri);
				if (bytes == null) {
					return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
				}
				// Uploads and image files keep no content type here, so it is guessed from the
				// first byte: 0x89 opens a PNG signature, and anything else is sent as JPEG.
				String type = bytes.length > 0 && bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
				return newFixedLengthResponse(Response.Status.OK, type, new ByteArrayInputStream(bytes), bytes.length);
			}
			if (session.getMethod() != Method.POST || !"/dy/app/appInterface.do".equals(uri)) {
				return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
			}
			// NanoHTTPD reads a body without a charset as ASCII; the app sends UTF-8
			String type = session.getHeaders().get("content-type");
			if (type != null && !type.contains("charset")) {
				session.getHeaders().put("content-type", type + "; charset=UTF-8");
			}
			Map<String, String> files = new HashMap<>();
			session.parseBody(files);
			byte[] file = null;
			String msg = session.getParameters().get("msg").get(0);
			for (Map.Entry<String, String> part : files.entrySet()) {
				// NanoHTTPD keeps every multipart part with a Content-Type as a file, msg included
				if ("msg".equals(part.getKey())) {
					msg = Files.readString(Path.of(part.getValue()));
				} else {
					file = Files.readAllBytes(Path.of(part.getValue()));
				}
			}
			JsonObject req = JsonParser.parseString(msg).getAsJsonObject().getAsJsonObject("MSG");
			JsonObject out = new JsonObject();
			out.addProperty("SIGNATURE", "");
			synchronized (this) {
				out.add("MSG", handle(req, file));
			}
			return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8", out.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
		}
	}

	private byte[] image(String uri) throws IOException {
		if (uploads.containsKey(uri)) {
			return uploads.get(uri);
		}
		Path path = Path.of("stubs", uri);
		return uri.startsWith("/images/") && !uri.contains("..") && Files.isRegularFile(path) ? Files.readAllBytes(path) : null;
	}

	private JsonObject handle(JsonObject req, byte[] file) {
		String op = s(req, "YWMA"), cz = s(req, "CZMA"), me = s(req, "userID");
		JsonObject u = find(arr("users"), "userID", me);
		if (u == null && !PUBLIC.contains(op)) {
			return err("请先登录！");
		}
		switch (op) {
		case "1001": {
			String phone = s(req, "memberPhone");
			if (find(arr("users"), "memberPhone", phone) == null) {
				return err("该手机号未注册！");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(phone, code);
			System.out.println("SMS verification code for " + phone + ": " + code);
			return ok(null);
		}
		case "1002": {
			String phone = s(req, "memberPhone");
			JsonObject user = find(arr("users"), "memberPhone", phone);
			if (user == null || !s(req, "identifyingCode").equals(smsCodes.get(phone))) {
				return err("验证码错误！");
			}
			smsCodes.remove(phone);
			user.addProperty("memberPassword", s(req, "memberPasswordNew"));
			return ok(null);
		}
		case "1003": {
			JsonObject user = find(arr("users"), "memberPhone", s(req, "memberName"));
			if (user == null) {
				return err("102193", "用户不存在！");
			}
			if (!s(user, "memberPassword").equals(s(req, "memberPassword"))) {
				return err("102194", "密码错误！");
			}
			return ok(pick(user, "userID", "nickName", "personnelType", "personnelRole"));
		}
		case "1004":
			return ok(areaNames(pick(u, USER_INFO)));
		case "1005":
			if ("memberPassword".equals(cz)) {
				if (!s(u, cz).equals(s(req, "memberPasswordOld"))) {
					return err("原密码错误！");
				}
				u.addProperty(cz, s(req, "memberPasswordNew"));
			} else if (List.of(USER_INFO).contains(cz) && req.has(cz)) {
				u.addProperty(cz, s(req, cz));
				if ("recipientAddress".equals(cz)) {
					for (String k : new String[] {"provinceCode", "cityCode", "areaCode"}) {
						u.addProperty(k, s(req, k));
					}
				}
			} else {
				return err("不支持的修改项！");
			}
			return ok(pick(u, "memberHead"));
		case "1006":
			role(u, s(u, "personnelType")).addProperty("isUserAgreement", "1");
			return ok(null);
		case "1007": {
			JsonObject r = page(all("users", o -> s(o, "inviterCode").equals(s(u, "invitationCode"))), req, "pageList", "memberHead", "nickName", "createTime", "remark");
			r.remove("totalCount");
			return ok(r);
		}
		case "1008": {
			JsonObject r = new JsonObject();
			for (int i = 0; i < PROJECT_COUNTS.length; i++) {
				r.addProperty(PROJECT_COUNTS[i], String.valueOf(myProjects(me, String.valueOf(i + 1)).size()));
			}
			return ok(r);
		}
		case "1009": {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject o : myProjects(me, cz)) {
				JsonObject r = o.deepCopy();
				JsonObject p = find(arr("projects"), "commodityID", s(o, "commodityID"));
				r.addProperty("commodityName", s(p, "commodityName"));
				r.addProperty("itemNumber", String.valueOf(topics(s(p, "QSMainID")).size()));
				list.add(r);
			}
			return ok(page(list, req, "pageList"));
		}
		case "1010": {
			String id = s(req, "trainID").isEmpty() ? "TR" + (++seq) : s(req, "trainID");
			JsonObject t = new JsonObject();
			for (String k : TRAIN_DETAIL) {
				t.addProperty(k, s(req, k));
			}
			JsonArray images = draftImages.containsKey(id) ? draftImages.remove(id) : new JsonArray();
			t.addProperty("trainID", id);
			t.addProperty("userID", me);
			t.addProperty("status", "1");
			t.addProperty("isStop", "1");
			t.addProperty("trainImage", images.isEmpty() ? "" : s(images.get(0).getAsJsonObject(), "imageUrl"));
			t.add("trainImageList", images);
			arr("trainings").add(t);
			return ok(null);
		}
		case "1011": {
			if (file == null) {
				return err("未收到图片！");
			}
			String id = s(req, "trainID").isEmpty() ? "TR" + (++seq) : s(req, "trainID");
			String imageID = "IMG" + (++seq), path = "/upload/" + imageID;
			uploads.put(path, file);
			JsonObject image = new JsonObject();
			image.addProperty("imageUrl", path);
			draftImages.computeIfAbsent(id, k -> new JsonArray()).add(image);
			JsonObject r = new JsonObject();
			r.addProperty("trainID", id);
			r.addProperty("imageID", imageID);
			r.addProperty("trainImageURL", path);
			return ok(r);
		}
		case "1012": {
			JsonArray levels = new JsonArray();
			for (JsonObject l : all("levels", o -> true)) {
				JsonObject c = l.deepCopy();
				c.addProperty("levelType", cz.replaceFirst("^0", ""));
				levels.add(c);
			}
			JsonObject r = new JsonObject();
			r.add("memberLevelList", levels);
			return ok(r);
		}
		case "1013": {
			// 01 the approved trainings, 02 those the user started, 03 those the user registered for
			List<JsonObject> list = all("trainings", t -> "02".equals(cz) ? me.equals(s(t, "userID"))
					: "03".equals(cz) ? !registrations(s(t, "trainID"), me).isEmpty() : "2".equals(s(t, "status")));
			list.forEach(this::count);
			return ok(page(list, req, "pageList", TRAIN_INFO));
		}
		case "1014": {
			JsonObject t = find(arr("trainings"), "trainID", s(req, "trainID"));
			return t == null ? err("该培训不存在！") : ok(pick(count(t), TRAIN_DETAIL));
		}
		case "1015": {
			JsonObject a = find(arr("applications"), "identityUpgardID", s(req, "identityUpgardID"));
			return a == null ? err("申请记录不存在！") : ok(areaNames(a.getAsJsonObject("form").deepCopy()));
		}
		case "1016": {
			String type = s(req, "identityType");
			JsonObject form = req.has("6".equals(type) ? "sj" : "yg") ? req.getAsJsonObject("6".equals(type) ? "sj" : "yg") : null;
			JsonObject role = role(u, type);
			if (form == null) {
				return err("请填写申请信息！");
			}
			if (role != null && "1".equals(s(role, "status"))) {
				return err("您已拥有该身份！");
			}
			JsonObject app = find(arr("applications"), "identityUpgardID", s(req, "identityUpgardID"));
			if ("02".equals(cz) && app == null) {
				return err("申请记录不存在！");
			}
			if (!"02".equals(cz)) {
				app = new JsonObject();
				app.addProperty("identityUpgardID", "IU" + (++seq));
				app.addProperty("userID", me);
				app.addProperty("identityType", type);
				arr("applications").add(app);
			}
			if (file != null) {
				String path = "/upload/IMG" + (++seq);
				uploads.put(path, file);
				app.addProperty("businessLicence", path);
			}
			app.add("form", form);
			if (role == null) {
				role = new JsonObject();
				role.addProperty("roleType", type);
				role.addProperty("isUserAgreement", "0");
				role.addProperty("istTain", "0");
				u.getAsJsonArray("personnelRole").add(role);
			}
			role.addProperty("status", "2");
			role.addProperty("identityUpgardID", s(app, "identityUpgardID"));
			return ok(null);
		}
		case "1018": {
			JsonObject t = find(arr("trainings"), "trainID", s(req, "trainID"));
			if (t == null) {
				return err("该培训不存在！");
			}
			if (!"1".equals(s(t, "isStop"))) {
				return err("该培训已停止报名！");
			}
			if (!registrations(s(t, "trainID"), me).isEmpty()) {
				return err("您已报名该培训，请勿重复报名！");
			}
			JsonObject r = pick(req, "trainID", "userID", "memberName", "memberPhone", "cardCode");
			r.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
			arr("registrations").add(r);
			return ok(null);
		}
		case "1019":
			return ok(page(registrations(s(req, "trainID"), null), req, "pageList", "memberName", "memberPhone", "createTime"));
		case "1020": {
			JsonObject t = find(arr("trainings"), "trainID", s(req, "trainID"));
			if (t == null) {
				return err("该培训不存在！");
			}
			t.addProperty("isStop", "2");
			return ok(null);
		}
		case "1021": {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject g : all("guides", g -> s(req, "userType").isEmpty() || s(req, "userType").equals(s(g, "EUType")))) {
				JsonObject r = pick(g, "EUID", "EUType", "EUTitle", "EUSendTime");
				r.add("EUListIMG", g.get("EUIMG"));
				r.add("EUListContent", g.get("EUContent"));
				list.add(r);
			}
			return ok(page(list, req, "pageList"));
		}
		case "1022": {
			JsonObject g = find(arr("guides"), "EUID", s(req, "EUID"));
			return g == null ? err("该指南不存在！") : ok(g);
		}
		case "1023": {
			List<JsonObject> list = all("messages", m -> me.equals(s(m, "messageMemberID")));
			JsonObject r = page(list, req, "messageArray");
			r.addProperty("isReadCount", String.valueOf(list.stream().filter(m -> "2".equals(s(m, "messageLookStatus"))).count()));
			return ok(r);
		}
		case "1024": {
			JsonObject m = find(arr("messages"), "messageID", s(req, "messageID"));
			if (m == null || !me.equals(s(m, "messageMemberID"))) {
				return err("该消息不存在！");
			}
			m.addProperty("messageLookStatus", "1");
			return ok(m);
		}
		case "1027": {
			JsonObject role = role(u, s(req, "userType"));
			if (role == null || !"1".equals(s(role, "status"))) {
				return err("您尚未拥有该身份，请先申请！");
			}
			u.addProperty("personnelType", s(req, "userType"));
			return ok(pick(role, "isUserAgreement", "istTain"));
		}
		case "1028":
			return ok(page(all("projects", p -> s(p, "commodityName").contains(s(req, "keyWord"))), req, "pageList", MAIN_LIST_INFO));
		case "1029": {
			JsonObject r = pick(req, "userID", "userType", "commodityID", "name", "phone");
			r.addProperty("applicationID", "AT" + (++seq));
			arr("applyTests").add(r);
			return ok(pick(r, "applicationID"));
		}
		case "1032":
		case "1043": {
			JsonObject p = find(arr("projects"), "commodityID", s(req, "commodityID"));
			if (p == null) {
				return err("该项目不存在！");
			}
			JsonObject r = p.deepCopy();
			r.remove("enterpriseName");
			return ok(r);
		}
		case "1034":
			role(u, s(u, "personnelType")).addProperty("istTain", "1");
			return ok(null);
		case "1036": {
			JsonArray level = arr("provinces");
			String code = "provinceCode", name = "provinceName";
			if (!"02".equals(cz)) {
				level = list(find(level, code, s(req, code)), "cities");
				code = "cityCode";
				name = "cityName";
			}
			if ("04".equals(cz)) {
				level = list(find(level, code, s(req, code)), "areas");
				code = "areaCode";
				name = "areaName";
			}
			JsonArray areas = new JsonArray();
			for (JsonElement e : level) {
				areas.add(pick(e.getAsJsonObject(), code, name));
			}
			JsonObject r = new JsonObject();
			r.add("areaArray", areas);
			return ok(r);
		}
		case "1037": {
			JsonObject q = find(arr("questionnaires"), "QSMainID", s(req, "QSMainID"));
			if (q == null) {
				return err("该问卷不存在！");
			}
			JsonObject r = q.deepCopy();
			r.remove("topics");
			r.addProperty("totalCount", String.valueOf(topics(s(q, "QSMainID")).size()));
			return ok(r);
		}
		case "1038": {
			String id = s(req, "QSMainID");
			return find(arr("questionnaires"), "QSMainID", id) == null ? err("该问卷不存在！") : ok(page(topics(id), req, "pageList"));
		}
		case "1040":
			return ok(submit(req, me));
		case "1042":
			return ok(pick(u, "personnelType", "personnelRole"));
		default:
			return err("未知的业务码：" + op);
		}
	}

	// 1040: "1" done (the project counts it and the user's project waits for review), "2" the same
	// user and questionnaire again within three minutes, "3" an unknown questionnaire or answers
	// that do not fit it
	private JsonObject submit(JsonObject req, String me) {
		JsonObject r = new JsonObject();
		String key = me + "/" + s(req, "QSMainID");
		long now = System.currentTimeMillis();
		if (find(arr("questionnaires"), "QSMainID", s(req, "QSMainID")) == null || !fits(req)) {
			r.addProperty("isSuccess", "3");
		} else if (lastSubmit.containsKey(key) && now - lastSubmit.get(key) < 3 * 60 * 1000) {
			r.addProperty("isSuccess", "2");
		} else {
			lastSubmit.put(key, now);
			JsonObject answer = pick(req, "userID", "QSMainID", "commodityID", "topicList");
			answer.addProperty("userQSmainID", "UQ" + (++seq));
			arr("submissions").add(answer);
			JsonObject p = find(arr("projects"), "commodityID", s(req, "commodityID"));
			if (p != null) {
				p.addProperty("submitCount", String.valueOf(num(s(p, "submitCount"), 0) + 1));
				p.addProperty("residual", String.valueOf(Math.max(0, num(s(p, "residual"), 0) - 1)));
			}
			List<JsonObject> mine = all("myProjects", o -> me.equals(s(o, "userID")) && s(req, "commodityID").equals(s(o, "commodityID")));
			JsonObject mp = mine.isEmpty() ? new JsonObject() : mine.get(0);
			if (mine.isEmpty()) {
				mp.addProperty("userID", me);
				mp.addProperty("commodityID", s(req, "commodityID"));
				mp.addProperty("canParticipationNumber", "3");
				arr("myProjects").add(mp);
			}
			mp.addProperty("status", "2");
			mp.addProperty("alreadyParticipationNumber", String.valueOf(num(s(mp, "alreadyParticipationNumber"), 0) + 1));
			r.addProperty("userQSmainID", s(answer, "userQSmainID"));
			r.addProperty("isSuccess", "1");
		}
		return r;
	}

	// every answer names a topic of the questionnaire, and a single choice holds one option at most
	private boolean fits(JsonObject req) {
		JsonArray topics = list(find(arr("questionnaires"), "QSMainID", s(req, "QSMainID")), "topics");
		for (JsonElement e : list(req, "topicList")) {
			JsonObject t = find(topics, "topicID", s(e.getAsJsonObject(), "topicID"));
			if (t == null || "11".equals(s(t, "topicTypeOption")) && list(e.getAsJsonObject(), "optionArray").size() > 1) {
				return false;
			}
		}
		return true;
	}

	private JsonObject ok(JsonElement payload) {
		JsonObject r = err("000000", "操作成功");
		if (payload != null) {
			r.add("CZFH", payload);
		}
		return r;
	}

	private JsonObject err(String text) {
		return err("000007", text);
	}

	private JsonObject err(String code, String text) {
		JsonObject r = new JsonObject();
		r.addProperty("CZJG", code);
		r.addProperty("CZMS", text);
		return r;
	}

	/** One page of a list, pageIndex counted from 1, as {totalCount, <name>: [...]}, each row cut to the fields if any are named. */
	private JsonObject page(List<JsonObject> rows, JsonObject req, String name, String... fields) {
		int size = num(s(req, "pageSize"), 10), from = Math.max(0, (num(s(req, "pageIndex"), 1) - 1) * size);
		JsonArray list = new JsonArray();
		for (int i = from; i < Math.min(rows.size(), from + size); i++) {
			list.add(fields.length == 0 ? rows.get(i) : pick(rows.get(i), fields));
		}
		JsonObject r = new JsonObject();
		r.addProperty("totalCount", String.valueOf(rows.size()));
		r.add(name, list);
		return r;
	}

	private JsonObject areaNames(JsonObject o) {
		JsonObject p = find(arr("provinces"), "provinceCode", s(o, "provinceCode"));
		JsonObject c = find(list(p, "cities"), "cityCode", s(o, "cityCode"));
		JsonObject a = find(list(c, "areas"), "areaCode", s(o, "areaCode"));
		o.addProperty("provinceName", s(p, "provinceName"));
		o.addProperty("cityName", s(c, "cityName"));
		o.addProperty("areaName", s(a, "areaName"));
		return o;
	}

	private JsonObject role(JsonObject user, String type) {
		return find(user.getAsJsonArray("personnelRole"), "roleType", type);
	}

	private JsonObject count(JsonObject training) {
		training.addProperty("enrollAcount", String.valueOf(registrations(s(training, "trainID"), null).size()));
		return training;
	}

	private List<JsonObject> registrations(String trainID, String userID) {
		return all("registrations", r -> trainID.equals(s(r, "trainID")) && (userID == null || userID.equals(s(r, "userID"))));
	}

	private List<JsonObject> myProjects(String userID, String status) {
		return all("myProjects", o -> userID.equals(s(o, "userID")) && (status.isEmpty() || status.equals(s(o, "status"))));
	}

	private List<JsonObject> topics(String qsMainID) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : list(find(arr("questionnaires"), "QSMainID", qsMainID), "topics")) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	private JsonArray arr(String name) {
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	private List<JsonObject> all(String name, Predicate<JsonObject> test) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : arr(name)) {
			if (test.test(e.getAsJsonObject())) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	private static JsonObject find(JsonArray array, String key, String value) {
		for (JsonElement e : array) {
			if (value.equals(s(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonArray list(JsonObject o, String key) {
		return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
	}

	private static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String k : keys) {
			if (o.has(k)) {
				r.add(k, o.get(k).deepCopy());
			}
		}
		return r;
	}

	private static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static int num(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
