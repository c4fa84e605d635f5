package zalberen.com.zalberen.TestReports.Model.OrderedReportModel;

/** One lab order of the report search: its id and the tests it holds. */
public class List {
    private String id;
    private Item[] item;

    public String getId() {
        return id;
    }

    public Item[] getItem() {
        return item;
    }

    /** One test of the order. */
    public static class Item {
        private Code code;

        public Code getCode() {
            return code;
        }
    }

    /** The test's name. */
    public static class Code {
        private String text;

        public String getText() {
            return text;
        }
    }
}
