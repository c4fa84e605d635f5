// Backend stand-in (stubs/server): stands in for https://media.api.example/v1/ — file uploads (kept in memory and
// served back from files/...), sample report PDFs, city/state/locality lookups and the ASCVD questionnaire.
import java.util.*;

final class MediaHost extends Host {
    static final String URL = "https://media.api.example/v1/";

    String[] names() { return new String[]{"media.api.example"}; }

    MediaHost() {
        on("GET", "city", TOKEN, MasterHost::cities);
        on("GET", "state", TOKEN, MasterHost::states);
        on("GET", "city-locality", TOKEN, MasterHost::localities);
        on("POST", "upload", TOKEN, r -> {
            List<Object> out = new ArrayList<>();
            for (Req.Part p : r.parts()) {
                if (p.filename() == null) continue;
                String id = Db.id(), name = p.filename().replaceAll("[^\\w.-]", "_");
                Db.files.put(id, p.data());
                Db.fileTypes.put(id, p.type());
                out.add(map("file_name", name, "image_url", URL + "files/" + id + "/" + name));
            }
            if (out.isEmpty()) throw fail(400, "No file was uploaded");
            return ok("File uploaded successfully", out);
        });
        on("GET", "files/{id}/{rest}", OPEN, MediaHost::file);
        on("GET", "sample/{type}/{value}", OPEN, r -> {
            String v = r.p("value").replaceAll("\\.pdf$", "");
            List<String> lines = new ArrayList<>(List.of("Sample report (" + r.p("type") + ")", ""));
            for (Map<String, Object> t : Db.seed("tests"))
                if (v.equals(t.get("item_id"))) {
                    lines.add("Test: " + t.get("item_name"));
                    for (Object a : list(t.get("parameters_analyte"))) lines.add("  " + obj(a).get("analyte_name") + ": ____");
                }
            return new Res(200, "application/pdf", Pdf.make("Sample report " + v, lines));
        });
        on("GET", "ascvd/test-questions", TOKEN, r -> {
            List<Map<String, Object>> q = new ArrayList<>();
            for (Map<String, Object> x : Db.seed("ascvd"))
                if (r.q("item_id") == null || list(x.get("item_id")).stream().anyMatch(i -> Arrays.asList(r.q("item_id").split(",")).contains(str(i)))) q.add(x);
            return ok("Success", paged(q, r));
        });
        on("POST", "ascvd/survey", USER, r -> {
            Map<String, Object> a = r.attrs(), s = survey(str(a.get("survey_id")));
            if (s == null) {
                s = map("kind", "ascvd", "_id", Db.id(), "created_date_time", Db.now(), "status", 0, "source", 2, "__v", 0);
                Db.records.add(s);
            }
            s.put("patient_id", a.get("patient_id") != null ? a.get("patient_id") : r.session.patientId);
            s.put("survey_result", a.get("survey_result"));
            s.put("test_codes", a.get("test_codes"));
            s.put("order_id", a.get("order_id"));
            s.put("modified_by", r.session.patientId);
            return ok("Survey saved", map("id", s.get("_id")));
        });
        on("PUT", "ascvd/survey-status/{id}", USER, r -> {
            Map<String, Object> s = survey(r.p("id"));
            if (s == null) throw fail(404, "Survey not found");
            s.put("status", 1);
            return ok("Survey completed", map("id", s.get("_id")));
        });
    }

    static Map<String, Object> survey(String id) {
        for (Map<String, Object> s : Db.records) if ("ascvd".equals(s.get("kind")) && Objects.equals(s.get("_id"), id)) return s;
        return null;
    }

    static Object file(Req r) {
        byte[] b = Db.files.get(r.p("id"));
        if (b == null) throw fail(404, "File not found");
        return new Res(200, Db.fileTypes.getOrDefault(r.p("id"), "application/octet-stream"), b);
    }
}
