/*
 * Stands for the exam app's own backend server, which is not part of this code and can't be had.
 * This is a small working replacement, not the real backend: plain JDK com.sun.net.httpserver and
 * Gson, listening on 127.0.0.1 only, keeping accounts, tokens, answers, folders, bookmarks and
 * pending transactions in memory, and reading its exams and questions from its own data file
 * (stubs/server/exams.json, or the file named by the system property "replacementserver.data").
 * It serves only the paths that network/ApiService.java and MainActivity call, with the JSON
 * shapes of the app's model classes, and a plain stand-in for the payment gateway that never pays.
 */
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplacementServer {
    static final int PAGE_SIZE = 10;
    /** Window in which the daily ("***") exam can be taken after its start, as the 4-hour section shows it. */
    static final int DAILY_WINDOW_MINUTES = 240;
    static final String API = "/auth/v94634132/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Keys of Models/OldExamsCount: the archive categories whose ended exams are counted. */
    static final String[] COUNT_KEYS = {"bangla_vasha", "bangla_sahitto", "english_vasha", "english_sahitto",
            "bangladesh_bisoy", "international_bisoy", "sadharon_math", "mental_ability", "vugol", "susason",
            "science", "computer", "recent_affairs", "job_solution", "model_test", "english_for_all"};
    /** Routine page sections; index = module_id, except live (0) and daily (1), both module 1. */
    static final String[] SECTIONS = {"live", "daily", "english", "primary", "math_english", "vocabulary",
            "others", "bcs_beginner", "bcs_health"};
    static final String[] SECTION_TITLES = {"লাইভ পরীক্ষা", "দৈনিক পরীক্ষা", "English for all", "প্রাইমারি",
            "Basic Math & English", "Vocabulary", "অন্যান্য", "বিসিএস বিগিনার", "বিসিএস হেলথ"};

    // ---- data file ----
    static class Data { List<String> messages; List<ExamDef> exams; List<StudentDef> students; }
    static class ExamDef { int id; int module_id; String name; String category; String sub_category;
        int start; int duration; int negative; List<QDef> questions; }
    static class QDef { String q; List<String> o; String a; String e; String yt; String yt_e; }
    static class StudentDef { String name; String university; String dpt; String email; Map<String, String> answers; }

    // ---- state ----
    static class Exam { ExamDef d; LocalDateTime start; List<Question> questions = new ArrayList<>(); }
    static class Question { int id; int serial; Exam exam; QDef d; }
    static class User { int id; int roll; String name, email, deviceId, university, dpt, googleId, googleEmail,
        googleName, googleImg, createdAt; }
    static class Answer { int id; User user; Exam exam; String qAns; double marks; String createdAt; }
    static class Folder { int id; User user; String name; String createdAt; }
    static class Bookmark { int id; Folder folder; Exam exam; Question question; String createdAt; }
    static class Transaction { int id; User user; long refId; String tranId; String amount; String description;
        String status; String createdAt; }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final LocalDateTime startedAt = LocalDateTime.now().withSecond(0).withNano(0);
    private final List<String> messages;
    private final List<Exam> exams = new ArrayList<>();
    private final Map<Integer, Exam> examById = new HashMap<>();
    private final Map<Integer, Question> questionById = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Answer> answers = new ArrayList<>();
    private final List<Folder> folders = new ArrayList<>();
    private final List<Bookmark> bookmarks = new ArrayList<>();
    private final List<Transaction> transactions = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private int nextId = 1;

    // ---- start / stop ----

    /** Starts a server on 127.0.0.1:port (0 = a free port) and returns it running. */
    public static ReplacementServer start(int port) {
        try {
            ReplacementServer s = new ReplacementServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException("ReplacementServer could not start: " + e.getMessage(), e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("ReplacementServer (stand-in for the app's backend) listening on http://127.0.0.1:"
                + s.port() + "/ with data " + dataPath());
        Thread.currentThread().join();
    }

    static String dataPath() { return System.getProperty("replacementserver.data", "stubs/server/exams.json"); }

    private ReplacementServer(int port) throws IOException {
        Data data;
        try (Reader in = Files.newBufferedReader(Paths.get(dataPath()), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        }
        messages = data.messages == null ? new ArrayList<String>() : data.messages;
        int qid = 1;
        for (ExamDef d : data.exams) {
            Exam e = new Exam();
            e.d = d;
            e.start = startedAt.plusMinutes(d.start);
            for (QDef qd : d.questions) {
                Question q = new Question();
                q.id = qid++;
                q.serial = e.questions.size() + 1;
                q.exam = e;
                q.d = qd;
                e.questions.add(q);
                questionById.put(q.id, q);
            }
            exams.add(e);
            examById.put(d.id, e);
        }
        int n = 1;
        for (StudentDef sd : data.students) {
            User u = newUser(sd.name, sd.email, sd.email, sd.university, sd.dpt, "seed-student-" + n++,
                    sd.email, sd.name, null);
            for (Map.Entry<String, String> a : sd.answers.entrySet()) {
                Exam e = examById.get(Integer.parseInt(a.getKey()));
                saveAnswer(u, e, a.getValue(), marksFor(e, a.getValue()), e.start.plusMinutes(e.d.duration));
            }
        }
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    // ---- routes ----
    interface Handler { Object handle(Req r) throws Exception; }

    static class Route {
        final String method; final Pattern pattern; final boolean auth; final Handler handler;
        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{id}", "(\\d+)").replace("{name}", "([a-z_]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    private void on(String method, String path, boolean auth, Handler h) { routes.add(new Route(method, path, auth, h)); }

    private void addRoutes() {
        on("POST", API + "signupstudent", false, this::signup);
        on("GET", API + "getUserWithGoogleId", false, this::userWithGoogleId);
        on("POST", API + "login", false, this::login);
        on("GET", API + "saveGoogleDetailsForUser", true, this::saveGoogleDetails);
        on("GET", API + "logout", true, r -> { tokens.remove(r.token); return ok("logged out"); });
        on("POST", API + "editProfile", true, this::editProfile);
        on("GET", API + "getUpcommingExamMessageAndUserInfo", true, this::homeInfo);
        on("GET", API + "getcurrenttime", true, r -> new Reply(200, "text/plain; charset=utf-8",
                LocalDateTime.now().format(TIME)));
        on("GET", API + "getQuestionsForExamPaginated/{id}", true,
                r -> page(questionsJson(exam(r.pathInt(1)).questions), r.page()));
        on("POST", API + "answers", true, this::answers);
        on("POST", API + "getArchiveExamsForModuleWithPagination", true, this::archive);
        on("GET", API + "getAttendedExamsForUser", true, this::attended);
        on("POST", API + "getResultForExamWithPagination", true, this::resultsForExam);
        on("POST", API + "getResultForUser", true, this::resultForUser);
        on("POST", API + "getCorrectAnswersSequenceInCharactersForExam", true,
                r -> data(correctSequence(exam(r.formInt("exam_id")))));
        on("POST", API + "getQuestionForExamAndQuestionSerialNumber", true, this::questionBySerial);
        on("POST", API + "createFolder", true, this::createFolder);
        on("GET", API + "getAllFolders", true, r -> data(foldersJson(r.user)));
        on("POST", API + "bookmarks", true, this::addBookmark);
        on("POST", API + "removebookmark/420/bookmark", true, this::removeBookmark);
        on("GET", API + "getAllPaginatedBookmarksForFolderId/{id}", true, this::bookmarksOfFolder);
        on("POST", API + "deleteFolder", true, this::deleteFolder);
        on("POST", API + "starttransaction/{id}/exam", true, this::startTransaction);
        on("POST", "/gateway/gwprocess/v4/api.php", false, this::gatewaySession);
        on("GET", "/gateway/page", false, this::gatewayPage);
        on("GET", "/routine/{name}", false, this::routinePage);
        on("GET", "/result", false, r -> resultPage());
    }

    // ---- request handling ----
    static class Reply {
        final int code; final String type; final String body;
        Reply(int code, String type, String body) { this.code = code; this.type = type; this.body = body; }
    }

    /** An error answered as the JSON body that the app's ApiCustomError reads. */
    static class ApiError extends RuntimeException {
        final int code; final String status; final String name; final Integer id;
        ApiError(int code, String status, String message) { this(code, status, message, null, null); }
        ApiError(int code, String status, String message, String name, Integer id) {
            super(message);
            this.code = code; this.status = status; this.name = name; this.id = id;
        }
    }

    static class Req {
        String method, path, token;
        Map<String, String> query, form;
        Matcher match;
        User user;

        String str(String key) { return form.containsKey(key) ? form.get(key) : query.get(key); }
        int formInt(String key) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (RuntimeException e) {
                throw new ApiError(422, "validation_error", "The " + key + " field must be a number.");
            }
        }
        int pathInt(int group) { return Integer.parseInt(match.group(group)); }
        int page() {
            try {
                return Math.max(1, Integer.parseInt(query.get("page")));
            } catch (RuntimeException e) {
                return 1;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            r.form = type != null && type.contains("application/x-www-form-urlencoded")
                    ? parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8))
                    : new HashMap<String, String>();
            Route route = null;
            boolean pathKnown = false;
            for (Route candidate : routes) {
                Matcher m = candidate.pattern.matcher(r.path);
                if (m.matches()) {
                    pathKnown = true;
                    if (candidate.method.equals(r.method)) { route = candidate; r.match = m; break; }
                }
            }
            if (route == null) {
                throw pathKnown ? new ApiError(405, "method_not_allowed", "Method not allowed.")
                        : new ApiError(404, "not_found", "No such path: " + r.path);
            }
            synchronized (this) {
                if (route.auth) authenticate(r, ex.getRequestHeaders().getFirst("Authorization"));
                Object out = route.handler.handle(r);
                reply = out instanceof Reply ? (Reply) out : json(200, out);
            }
        } catch (ApiError e) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", e.status);
            body.put("message", e.getMessage());
            body.put("name", e.name);
            body.put("id", e.id);
            reply = json(e.code, body);
        } catch (Exception e) {
            reply = json(500, error("server_error", String.valueOf(e)));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void authenticate(Req r, String header) {
        if (header != null && header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            r.token = header.substring(7).trim();
            r.user = tokens.get(r.token);
        }
        if (r.user == null) throw new ApiError(401, "unauthenticated", "Unauthenticated.");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private Reply json(int code, Object body) { return new Reply(code, "application/json; charset=utf-8", gson.toJson(body)); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> data(Object value) { return map("data", value); }
    static Map<String, Object> ok(String message) { return map("status", "success", "message", message); }
    static Map<String, Object> error(String status, String message) { return map("status", status, "message", message); }

    /** A Laravel-style page of PAGE_SIZE items: current_page, last_page, per_page, total, from, to, data. */
    static Map<String, Object> page(List<?> items, int page) {
        int total = items.size();
        int from = Math.min((page - 1) * PAGE_SIZE, total);
        int to = Math.min(from + PAGE_SIZE, total);
        // Laravel's paginator JSON also carries path and page links such as first_page_url,
        // next_page_url and prev_page_url, which this page leaves out. As in Laravel, a page past
        // the end keeps its number, has an empty data list, and has null from and to. For example,
        // page 3 of 12 items gives from = to = 12 before the null check, so both come out null,
        // while last_page is (12 + 9) / 10 = 2.
        return data(map("current_page", page, "last_page", Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE),
                "per_page", PAGE_SIZE, "total", total, "from", from < to ? from + 1 : null, "to", from < to ? to : null,
                "data", new ArrayList<Object>(items.subList(from, to))));
    }

    // ---- helpers over the state ----
    private String now() { return LocalDateTime.now().format(TIME); }

    private Exam exam(int id) {
        Exam e = examById.get(id);
        if (e == null) throw new ApiError(404, "exam_not_found", "No exam with id " + id);
        return e;
    }

    static int windowMinutes(Exam e) {
        return e.d.name.contains("***") ? Math.max(e.d.duration, DAILY_WINDOW_MINUTES) : e.d.duration;
    }

    static boolean ended(Exam e) { return !LocalDateTime.now().isBefore(e.start.plusMinutes(windowMinutes(e))); }

    static boolean running(Exam e) { return !ended(e) && !LocalDateTime.now().isBefore(e.start); }

    static String section(Exam e) {
        if (e.d.module_id == 1) return e.d.name.contains("***") ? "daily" : "live";
        return e.d.module_id < SECTIONS.length ? SECTIONS[e.d.module_id] : "others";
    }

    /** Module names the app sends (ExamModule.get_module_name) mapped to module_id. */
    static int moduleId(String name) {
        if ("general".equals(name)) return 1;
        if ("english".equals(name) || "english_for_all".equals(name)) return 2;
        for (int i = 3; i < SECTIONS.length; i++) if (SECTIONS[i].equals(name)) return i;
        return -1;
    }

    private List<Exam> endedExamsNewestFirst() {
        List<Exam> list = new ArrayList<>();
        for (Exam e : exams) if (ended(e)) list.add(e);
        list.sort(Comparator.comparing((Exam e) -> e.start).reversed());
        return list;
    }

    static String correctSequence(Exam e) {
        StringBuilder sb = new StringBuilder();
        for (Question q : e.questions) sb.append(q.d.a);
        return sb.toString();
    }

    /** Marks as the app counts them: +1 per correct answer, minus negative/100 per wrong one; 'Z' = not answered. */
    static double marksFor(Exam e, String given) {
        double marks = 0;
        for (int i = 0; i < e.questions.size() && i < given.length(); i++) {
            char c = given.charAt(i);
            if (c == 'Z') continue;
            marks += e.questions.get(i).d.a.charAt(0) == c ? 1 : -e.d.negative / 100.0;
        }
        return marks;
    }

    private User newUser(String name, String email, String deviceId, String university, String dpt, String googleId,
                         String googleEmail, String googleName, String googleImg) {
        User u = new User();
        u.id = users.size() + 1;
        u.roll = 10000 + u.id;
        u.name = name; u.email = email; u.deviceId = deviceId; u.university = university; u.dpt = dpt;
        u.googleId = googleId; u.googleEmail = googleEmail; u.googleName = googleName; u.googleImg = googleImg;
        u.createdAt = now();
        users.add(u);
        return u;
    }

    private Answer saveAnswer(User u, Exam e, String qAns, double marks, LocalDateTime at) {
        Answer a = new Answer();
        a.id = nextId++;
        a.user = u; a.exam = e; a.qAns = qAns; a.marks = marks; a.createdAt = at.format(TIME);
        answers.add(a);
        return a;
    }

    private List<Answer> answersOf(Exam e) {
        List<Answer> list = new ArrayList<>();
        for (Answer a : answers) if (a.exam == e) list.add(a);
        list.sort(Comparator.comparingDouble((Answer a) -> -a.marks).thenComparingInt(a -> a.id));
        return list;
    }

    /** Rank among the exam's stored answers: 1 + the number of higher marks, so ties share a rank. */
    static int rank(Answer a, List<Answer> all) {
        int higher = 0;
        for (Answer b : all) if (b.marks > a.marks) higher++;
        return higher + 1;
    }

    private User userWithGoogleId(String googleId) {
        if (googleId == null || googleId.isEmpty()) return null;
        for (User u : users) if (googleId.equals(u.googleId)) return u;
        return null;
    }

    private Folder folder(User u, int id) {
        for (Folder f : folders) if (f.id == id && f.user == u) return f;
        throw new ApiError(404, "folder_not_found", "No folder with id " + id);
    }

    // ---- JSON shapes (the app's model classes' field names) ----

    /** TokenResponse: the user's details; nobody's paid days ever rise above 0 here. */
    static Map<String, Object> userJson(User u) {
        Map<String, Object> m = map("id", u.id, "name", u.name, "email", u.email, "phone", "", "roll_number", u.roll,
                "university", u.university, "dpt", u.dpt, "points", 0, "user_role", "student", "user_role_id", 3,
                "user_email", u.email, "user_phone", "", "google_id", u.googleId, "google_email", u.googleEmail,
                "google_display_name", u.googleName, "google_img", u.googleImg);
        for (String k : new String[]{"days", "days_bank", "days_primary", "days_vocabulary", "days_math_english",
                "days_bcs_beginner", "days_bcs_health"}) m.put(k, 0);
        for (String k : new String[]{"expiry_date", "expiry_bank", "expiry_primary_assist_teacher",
                "expiry_vocabulary_booster", "expiry_basic_math_and_english", "expiry_bcs_beginner",
                "expiry_bcs_health"}) m.put(k, "");
        m.put("created_at", u.createdAt);
        return m;
    }

    static Map<String, Object> examJson(Exam e) {
        return map("id", e.d.id, "name", e.d.name, "category", e.d.category, "sub_category", e.d.sub_category,
                "exam_time", e.start.format(TIME), "duration", e.d.duration, "negative", e.d.negative,
                "module_id", e.d.module_id);
    }

    static List<Object> examsJson(List<Exam> list) {
        List<Object> out = new ArrayList<>();
        for (Exam e : list) out.add(examJson(e));
        return out;
    }

    static Map<String, Object> questionJson(Question q) {
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < q.d.o.size(); i++) options.add(map("option_number", i + 1, "option_text", q.d.o.get(i)));
        return map("id", q.id, "exam_id", q.exam.d.id, "serial", q.serial, "q_text", q.d.q, "options", options,
                "q_ans", q.d.a, "explanation", q.d.e, "youtube_id", q.d.yt, "youtube_id_for_explanation", q.d.yt_e);
    }

    static List<Object> questionsJson(List<Question> list) {
        List<Object> out = new ArrayList<>();
        for (Question q : list) out.add(questionJson(q));
        return out;
    }

    /** ResultDataForUser, and with the user's public details ResultOfOneStudent. */
    static Map<String, Object> resultJson(Answer a, List<Answer> all, boolean withUser) {
        Map<String, Object> m = map("id", a.id, "user_id", a.user.id, "exam_id", a.exam.d.id, "q_ans", a.qAns,
                "marks_obtained", a.marks, "rank", rank(a, all), "total_participants", all.size(),
                "created_at", a.createdAt, "updated_at", a.createdAt);
        if (withUser) m.put("user", map("id", a.user.roll, "name", a.user.name, "university", a.user.university,
                "dpt", a.user.dpt, "google_email", a.user.googleEmail, "google_img", a.user.googleImg));
        return m;
    }

    static Map<String, Object> folderJson(Folder f) {
        return map("id", f.id, "name", f.name, "user_id", f.user.id, "created_at", f.createdAt);
    }

    private List<Object> foldersJson(User u) {
        List<Object> out = new ArrayList<>();
        for (Folder f : folders) if (f.user == u) out.add(folderJson(f));
        return out;
    }

    // ---- accounts ----
    private Object signup(Req r) {
        String googleId = r.str("google_id"), email = r.str("email"), deviceId = r.str("device_id");
        for (User u : users) {
            if (same(googleId, u.googleId) || same(email, u.email) || same(deviceId, u.deviceId)) {
                throw new ApiError(409, "phone_duplicate", "An account is already registered for this device or Google account.",
                        u.name, u.roll);
            }
        }
        if (blank(r.str("name")) || blank(googleId)) {
            throw new ApiError(422, "validation_error", "The name and google_id fields are required.");
        }
        User u = newUser(r.str("name"), email, deviceId, r.str("university"), r.str("dpt"), googleId,
                r.str("google_email"), r.str("google_display_name"), r.str("google_img"));
        return map("status", "success", "message", "registered", "roll_number", u.roll);
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
    static boolean same(String a, String b) { return !blank(a) && a.equals(b); }

    private Object userWithGoogleId(Req r) {
        User u = userWithGoogleId(r.str("google_id"));
        if (u == null) {
            throw new ApiError(401, "no_user_found_with_requested_google_id", "No user found with this Google id.");
        }
        return userJson(u);
    }

    private Object login(Req r) {
        User u = userWithGoogleId(r.str("google_id"));
        if (u == null) throw new ApiError(404, "user_not_found", "No account found, please register.");
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.put(token.toString(), u);
        Map<String, Object> m = userJson(u);
        m.put("success", map("token", token.toString()));
        return m;
    }

    private Object saveGoogleDetails(Req r) {
        User u = r.user;
        if (r.str("google_id") != null) u.googleId = r.str("google_id");
        if (r.str("google_email") != null) u.googleEmail = r.str("google_email");
        if (r.str("google_display_name") != null) u.googleName = r.str("google_display_name");
        if (r.str("google_img") != null) u.googleImg = r.str("google_img");
        return userJson(u);
    }

    private Object editProfile(Req r) {
        User u = r.user;
        if (!blank(r.str("name"))) u.name = r.str("name");
        if (!blank(r.str("university"))) u.university = r.str("university");
        if (!blank(r.str("dpt"))) u.dpt = r.str("dpt");
        return userJson(u);
    }

    // ---- home screen ----
    private Object homeInfo(Req r) {
        List<Object> ms = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            ms.add(map("id", i + 1, "message", messages.get(i),
                    "created_at", startedAt.minusMinutes(60L * (messages.size() - 1 - i)).format(TIME)));
        }
        List<Exam> up = new ArrayList<>();
        for (Exam e : exams) if (!ended(e)) up.add(e);
        up.sort(Comparator.comparing((Exam e) -> e.start));
        Map<String, Object> counts = new LinkedHashMap<>();
        for (String k : COUNT_KEYS) counts.put(k, 0);
        for (Exam e : endedExamsNewestFirst()) {
            if (counts.containsKey(e.d.sub_category)) counts.put(e.d.sub_category, (Integer) counts.get(e.d.sub_category) + 1);
        }
        return map("ms", map("original", ms),
                "ar", map("original", data(examsJson(endedExamsNewestFirst()))),
                "up", map("original", data(examsJson(up))),
                "ur", map("original", userJson(r.user)),
                "old_exams_count", map("original", counts));
    }

    // ---- exams, answers, results ----
    private Object answers(Req r) {
        Exam e = exam(r.formInt("exam_id"));
        for (Answer a : answers) {
            if (a.exam == e && a.user == r.user) {
                throw new ApiError(409, "exam_given", "Answers for this exam were already submitted.");
            }
        }
        String qAns = r.str("q_ans") == null ? "" : r.str("q_ans");
        double marks;
        try {
            marks = Double.parseDouble(r.str("marks_obtained"));
        } catch (RuntimeException ex) {
            throw new ApiError(422, "validation_error", "The marks_obtained field must be a number.");
        }
        Answer a = saveAnswer(r.user, e, qAns, marks, LocalDateTime.now());
        return map("status", "success", "message", "answers saved", "id", a.id);
    }

    private Object archive(Req r) {
        int module = moduleId(r.str("module_name"));
        String sub = r.str("exam_sub_category");
        List<Object> list = new ArrayList<>();
        for (Exam e : endedExamsNewestFirst()) {
            if (e.d.module_id == module && (blank(sub) || sub.equals(e.d.sub_category))) list.add(examJson(e));
        }
        return page(list, r.page());
    }

    private Object attended(Req r) {
        List<Object> list = new ArrayList<>();
        for (int i = answers.size() - 1; i >= 0; i--) {
            Answer a = answers.get(i);
            if (a.user == r.user) list.add(map("id", a.id, "marks_obtained", a.marks, "exam", examJson(a.exam)));
        }
        return page(list, r.page());
    }

    private Object resultsForExam(Req r) {
        List<Answer> all = answersOf(exam(r.formInt("exam_id")));
        List<Object> list = new ArrayList<>();
        for (Answer a : all) list.add(resultJson(a, all, true));
        return page(list, r.page());
    }

    private Object resultForUser(Req r) {
        List<Answer> all = answersOf(exam(r.formInt("exam_id")));
        for (Answer a : all) if (a.user == r.user) return data(resultJson(a, all, false));
        return data(null);
    }

    private Object questionBySerial(Req r) {
        Exam e = exam(r.formInt("exam_id"));
        int serial = r.formInt("serial");
        if (serial < 1 || serial > e.questions.size()) {
            throw new ApiError(404, "question_not_found", "No question " + serial + " in exam " + e.d.id);
        }
        return data(questionJson(e.questions.get(serial - 1)));
    }

    // ---- folders and bookmarks ----
    private Object createFolder(Req r) {
        String name = r.str("name");
        if (blank(name)) throw new ApiError(422, "validation_error", "The name field is required.");
        for (Folder f : folders) {
            if (f.user == r.user && f.name.equals(name)) throw new ApiError(409, "folder_exists", "Folder exists.");
        }
        Folder f = new Folder();
        f.id = nextId++;
        f.user = r.user; f.name = name; f.createdAt = now();
        folders.add(f);
        return folderJson(f);
    }

    private Object addBookmark(Req r) {
        Folder f = folder(r.user, r.formInt("folder_id"));
        Exam e = exam(r.formInt("exam_id"));
        Question q = questionById.get(r.formInt("question_id"));
        if (q == null || q.exam != e) throw new ApiError(404, "question_not_found", "No such question in this exam.");
        for (Bookmark b : bookmarks) if (b.folder == f && b.question == q) return ok("already bookmarked");
        Bookmark b = new Bookmark();
        b.id = nextId++;
        b.folder = f; b.exam = e; b.question = q; b.createdAt = now();
        bookmarks.add(b);
        return ok("bookmarked");
    }

    private Object removeBookmark(Req r) {
        Folder f = folder(r.user, r.formInt("folder_id"));
        int examId = r.formInt("exam_id"), questionId = r.formInt("question_id");
        boolean removed = bookmarks.removeIf(b -> b.folder == f && b.exam.d.id == examId && b.question.id == questionId);
        if (!removed) throw new ApiError(404, "bookmark_not_found", "No such bookmark.");
        return ok("bookmark removed");
    }

    /** A query over this user's bookmarks in the folder: none (folder 0, a deleted folder) is an empty page. */
    private Object bookmarksOfFolder(Req r) {
        int folderId = r.pathInt(1);
        List<Object> list = new ArrayList<>();
        for (Bookmark b : bookmarks) {
            if (b.folder.id == folderId && b.folder.user == r.user) list.add(map("id", b.id, "folder_id", folderId, "exam_id", b.exam.d.id,
                    "question_id", b.question.id, "question", questionJson(b.question), "exam", examJson(b.exam)));
        }
        return page(list, r.page());
    }

    private Object deleteFolder(Req r) {
        Folder f = folder(r.user, r.formInt("folder_id"));
        bookmarks.removeIf(b -> b.folder == f);
        folders.remove(f);
        return ok("folder deleted");
    }

    // ---- payment: recorded as pending; the gateway stand-in never pays ----
    private Object startTransaction(Req r) {
        Transaction t = new Transaction();
        t.id = nextId++;
        t.user = r.user; t.refId = Long.parseLong(r.match.group(1)); t.tranId = r.str("tran_id");
        t.amount = r.str("amount"); t.description = r.str("description"); t.status = "Pending"; t.createdAt = now();
        if (blank(t.tranId)) throw new ApiError(422, "validation_error", "The tran_id field is required.");
        transactions.add(t);
        return map("status", "success", "message", "transaction started", "tran_id", t.tranId, "transaction_status", t.status);
    }

    /** Stand-in for the payment gateway's session call: answers with SSLCommerzResponse's GatewayPageURL. */
    private Object gatewaySession(Req r) {
        String tranId = r.str("tran_id") == null ? "" : r.str("tran_id");
        return map("status", "SUCCESS", "failedreason", "", "sessionkey", "replacement-" + encode(tranId),
                "GatewayPageURL", "http://127.0.0.1:" + port() + "/gateway/page?tran_id=" + encode(tranId));
    }

    private Object gatewayPage(Req r) {
        String tranId = r.str("tran_id"), amount = "";
        for (Transaction t : transactions) if (t.tranId.equals(tranId)) amount = ", " + t.amount + " BDT";
        return html("Payment", "<h1>No payment can be made here</h1><p>This is the replacement server's stand-in for "
                + "the payment gateway. It takes no payment, and no account's paid days ever rise above 0.</p>"
                + (blank(tranId) ? "" : "<p>Transaction: " + esc(tranId + amount) + " (not paid)</p>"));
    }

    // ---- pages opened by MainActivity ----
    private Object routinePage(Req r) {
        String name = r.match.group(1);
        int index = -1;
        for (int i = 0; i < SECTIONS.length; i++) if (SECTIONS[i].equals(name)) index = i;
        if (index < 0) return new Reply(404, "text/html; charset=utf-8", "<html><body><h1>No such routine</h1></body></html>");
        List<Exam> list = new ArrayList<>();
        for (Exam e : exams) if (section(e).equals(name)) list.add(e);
        list.sort(Comparator.comparing((Exam e) -> e.start));
        StringBuilder rows = new StringBuilder();
        for (Exam e : list) {
            rows.append("<tr><td>").append(e.start.format(TIME)).append("</td><td>").append(esc(e.d.name))
                    .append("</td><td>").append(esc(e.d.category)).append("</td><td>").append(e.d.duration)
                    .append(" min</td><td>").append(ended(e) ? "ended" : running(e) ? "running" : "upcoming")
                    .append("</td></tr>");
        }
        return html("Routine: " + SECTION_TITLES[index], "<h1>Routine: " + esc(SECTION_TITLES[index]) + "</h1>"
                + "<table border=\"1\"><tr><th>Date</th><th>Exam</th><th>Syllabus</th><th>Duration</th><th>Status</th></tr>"
                + rows + "</table>" + (list.isEmpty() ? "<p>No exams.</p>" : ""));
    }

    private Object resultPage() {
        StringBuilder sb = new StringBuilder("<h1>Results</h1>");
        for (Exam e : endedExamsNewestFirst()) {
            List<Answer> all = answersOf(e);
            sb.append("<h2>").append(esc(e.d.name)).append("</h2><p>").append(e.start.format(TIME))
                    .append(", participants: ").append(all.size()).append("</p>");
            if (all.isEmpty()) continue;
            sb.append("<table border=\"1\"><tr><th>Rank</th><th>Name</th><th>University</th><th>Marks</th></tr>");
            for (Answer a : all.subList(0, Math.min(3, all.size()))) {
                sb.append("<tr><td>").append(rank(a, all)).append("</td><td>").append(esc(a.user.name))
                        .append("</td><td>").append(esc(a.user.university)).append("</td><td>").append(a.marks)
                        .append("</td></tr>");
            }
            sb.append("</table>");
        }
        return html("Results", sb.toString());
    }

    static Reply html(String title, String body) {
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>");
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
