// Backend stand-in (stubs/server): stands in for https://hc.api.example/v1/ — patient document uploads, the
// prescription leads the order host takes (history and deletion) and the report view by lab number, mobile
// number or patient.
import java.util.*;

final class HcHost extends Host {
    String[] names() { return new String[]{"hc.api.example"}; }

    HcHost() {
        on("POST", "file-upload", USER, r -> {
            Req.Part file = null;
            String type = null;
            for (Req.Part p : r.parts()) if (p.filename() != null) file = p; else if (p.name().equals("type")) type = new String(p.data(), java.nio.charset.StandardCharsets.UTF_8).trim();
            if (file == null) throw fail(400, "No file was uploaded");
            String url = store(file);
            PatientHost.record(r, "document", map("type", type, "file_name", file.filename(), "url", url));
            return ok("File uploaded successfully", map("file_name", file.filename(), "image_url", url));
        });
        on("GET", "prescription", USER, r -> {
            List<Map<String, Object>> l = MasterHost.filter(OrderHost.leads, x -> r.session.patientId.equals(x.get("patient_id")) && Db.num(x.get("lead_type"), 0) == 1);
            Collections.reverse(l);
            return ok("Success", paged(l, r));
        });
        on("DELETE", "lead/delete", USER, r -> {
            if (!OrderHost.leads.removeIf(x -> r.session.patientId.equals(x.get("patient_id")) && (Objects.equals(x.get("_id"), r.q("id")) || Objects.equals(x.get("lead_unique_id"), r.q("id")))))
                throw fail(404, "Prescription not found");
            return ok("Prescription deleted", null);
        });
        on("GET", "report/view", USER, r -> {
            Set<Object> ids = r.q("patient_id") != null ? Set.of(PatientHost.visible(r, r.q("patient_id")).get("_id")) : PatientHost.mineIds(r);
            List<Map<String, Object>> l = MasterHost.filter(Db.reports, x -> ids.contains(x.get("patient_id")) && (r.q("lab_number") == null || r.q("lab_number").equals(x.get("lab_number")))
                    && (r.q("phone_number") == null || r.q("phone_number").equals(x.get("mobile_no"))));
            if (l.isEmpty()) throw fail(404, "No report found");
            l.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("report_date"))).reversed());
            return ok("Success", OrderHost.labReport(l));
        });
    }

    /** Keeps an uploaded file (served back by the media host) and gives its URL. */
    static String store(Req.Part p) {
        String id = Db.id(), name = p.filename().replaceAll("[^\\w.-]", "_");
        Db.files.put(id, p.data());
        Db.fileTypes.put(id, p.type());
        return MediaHost.URL + "files/" + id + "/" + name;
    }
}
