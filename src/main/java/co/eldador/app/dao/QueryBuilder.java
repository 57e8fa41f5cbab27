/*
 * Collects selected columns, WHERE constraints, sort keys and LIMIT/OFFSET terms through chained
 * calls. It then renders them as a column array (getColumns), an SQL fragment with ? placeholders
 * (getWhere) and the matching positional arguments (getValues). Each Constraint writes its SQL and
 * adds its values in the same order, and both getWhere and getValues visit constraints before
 * limit/offset terms, so the nth ? lines up with the nth value. Sort keys add no placeholders.
 * includeWhere decides whether the fragment opens with the WHERE keyword, and relationshipQuery
 * turns it off for callers that join tables.
 */
package co.eldador.app.dao;

import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder {
    private final List<Column> columns = new ArrayList<>();
    private final List<Constraint> constraints = new ArrayList<>();
    private final List<SortProperty> sortBy = new ArrayList<SortProperty>();
    /**
     * Holds only the IntConstraint terms for LIMIT and OFFSET, which are rendered after ORDER BY
     * and bound after all WHERE values.
     */
    private final List<Constraint> limitOffset = new ArrayList<>();
    /**
     * Starts true, so getWhere opens with WHERE whenever there is a constraint.
     */
    private boolean includeWhere = true;

    public QueryBuilder column(Property property) {
        this.columns.add(new Column(null, property.columnName));
        return this;
    }

    public QueryBuilder columns(String tableAlias, Property[] properties) {
        for (Property p : properties) {
            this.columns.add(new Column(tableAlias, p.columnName));
        }

        return this;
    }

    /**
     * Adds COUNT(*) as a column with no alias; if other columns are added too, it sits among them
     * in call order.
     */
    public QueryBuilder count() {
        this.columns.add(new Column(null,"COUNT(*)"));
        return this;
    }

    public QueryBuilder eq(Property property, Object value) {
        return eq(null, property, value);
    }

    public QueryBuilder neq(Property property, Object value) {
        // Overrides only the SQL text and writes the column without any alias. The inherited
        // addValues still binds value to the single placeholder.
        this.constraints.add(new EqualToValueConstraint(null, property, value) {
            @Override
            public void appendWhere(StringBuilder builder) {
                builder.append(property.columnName).append(" != ?");
            }
        });
        return this;
    }

    public QueryBuilder eq(String tableAlias, Property property, Object value) {
        this.constraints.add(new EqualToValueConstraint(tableAlias, property, value));
        return this;
    }

    /**
     * Compares two columns, as alias1.COL = alias2.COL, with no placeholder and no bound value.
     * Both aliases are appended without a null check, so callers pass both.
     */
    public QueryBuilder eq(String tableAlias, Property property, String table, Property joinColumn) {
        this.constraints.add(new EqualToColumnConstraint(tableAlias, property, table, joinColumn));
        return this;
    }

    public QueryBuilder in(Property property, List values) {
        // An empty list gets one empty-string element, so the clause renders as IN (?) bound to ""
        // and matches only rows whose column holds an empty string. The caller's own list gains
        // that element, and later changes to the list still show in the clause, because the
        // reference is kept.
        if (values.isEmpty()) {
            values.add("");
        }
        this.constraints.add(new InConstraint(property, values));
        return this;
    }

    public QueryBuilder isNull(Property property) {
        this.constraints.add(new IsNullConstraint(property));
        return this;
    }

    public QueryBuilder orderAsc(Property property) {
        this.sortBy.add(new SortProperty(property, false));
        return this;
    }

    public QueryBuilder orderMultipleAsc(List<Property> l) {
        for (Property p : l) {
            this.sortBy.add(new SortProperty(p, false));
        }

        return this;
    }

    public QueryBuilder orderDesc(Property property) {
        this.sortBy.add(new SortProperty(property, true));
        return this;
    }

    public QueryBuilder orderMultipleDesc(List<Property> l) {
        for (Property p : l) {
            this.sortBy.add(new SortProperty(p, true));
        }

        return this;
    }

    public QueryBuilder orderDesc(Property property, String tableAlias) {
        this.sortBy.add(new SortProperty(property, true, tableAlias));
        return this;
    }

    public QueryBuilder orderAsc(Property property, String tableAlias) {
        this.sortBy.add(new SortProperty(property, false, tableAlias));
        return this;
    }

    public QueryBuilder limit(int limit) {
        // Limits of zero or less add nothing, so limit(0) means no limit rather than LIMIT 0.
        if (limit > 0) {
            limitOffset.add(new IntConstraint("LIMIT", limit));
        }

        return this;
    }

    /**
     * Clauses render in call order. SQLite expects LIMIT before OFFSET and accepts OFFSET only
     * after a LIMIT, so call limit() first; without one, "LIMIT -1" (no limit) goes before it.
     */
    public QueryBuilder offset(int offset) {
        if (offset >= 0) {
            if (limitOffset.isEmpty()) {
                limitOffset.add(new IntConstraint("LIMIT", -1));
            }
            limitOffset.add(new IntConstraint("OFFSET", offset));
        }

        return this;
    }

    public QueryBuilder includeWhere(boolean b) {
        this.includeWhere = b;
        return this;
    }

    /**
     * Only adds the columns of both tables; the join condition itself must be added with the
     * four-argument eq.
     */
    public QueryBuilder leftJoin(String leftTableAlias, Property[] leftColumns, String rightTableAlias, Property[] rightColumns) {
        columns(leftTableAlias, leftColumns);
        columns(rightTableAlias, rightColumns);
        return this;
    }


    public String[] getColumns() {
        // Returns null rather than an empty array when no column was chosen.
        if (columns.size() > 0) {
            return ListUtils.toStringArray(columns);
        } else {
            return null;
        }
    }

    public String getWhere() {
        // With includeWhere false, the result starts with the first condition and lacks the WHERE
        // keyword, for callers that add their own. With no constraints there is no WHERE either.
        StringBuilder s = new StringBuilder(includeWhere && !constraints.isEmpty() ? "WHERE" : "");
        // For example, eq(PostId, "p1").eq(FileId, "f1").limit(10) gives "WHERE POST_ID = ? AND
        // FILE_ID = ? LIMIT ?", and getValues lists p1, f1 and 10 in that order.
        andClause(s);
        orderClause(s);
        limitClause(s);
        return s.toString();
    }

    public String getWhere(boolean b) {
        // The flag stays changed for later getWhere() calls.
        this.includeWhere = b;
        return getWhere();
    }

    protected void andClause(StringBuilder builder) {
        String prefix = "";

        // Each constraint is preceded by a space, and every one after the first also by AND, so
        // there are no OR groups. The fragment starts with a space when WHERE is left out.
        for (Constraint c : constraints) {
            builder.append(" ");
            builder.append(prefix);
            c.appendWhere(builder);
            prefix = "AND ";
        }
    }

    protected void orderClause(StringBuilder builder) {
        if (sortBy.size() > 0) {
            builder.append(" ORDER BY ");
        }
        String prefix = "";

        // For example, orderDesc(PostId, "E8") followed by orderAsc(FileId) renders " ORDER BY
        // E8.POST_ID DESC,FILE_ID ASC".
        for (SortProperty sp : sortBy) {
            builder.append(prefix);
            if (sp.tableAlias != null) {
                builder.append(sp.tableAlias).append(".");
            }
            builder.append(sp.property.columnName);
            builder.append(sp.desc ? " DESC" : " ASC");
            prefix = ",";
        }
    }

    private void limitClause(StringBuilder block) {
        for (Constraint c : limitOffset) {
            block.append(" ");
            c.appendWhere(block);
        }
    }

    public String[] getValues() {
        // Each constraint appends its own values to the shared accumulator, in list order.
        ListUtils.FoldConverter<List, Constraint> accumulateConstraintValues = (List accumulator, Constraint next) -> {
            next.addValues(accumulator);
            return accumulator;
        };

        // Constraints go before limit/offset terms to match the order in which getWhere writes
        // their placeholders.
        List l = new ArrayList();
        l.addAll(constraints);
        l.addAll(limitOffset);

        return ListUtils.toStringArray(ListUtils.fold(new ArrayList(), l, accumulateConstraintValues));
    }

    public static QueryBuilder relationshipQuery(String keyValue,
                                                 String leftTable, Property[] leftColumns, Property leftJoin,
                                                 String rightTable, Property rightColumn, Property rightJoin){
        // Renders without WHERE as " L.leftJoin = R.rightJoin AND R.rightColumn = ?", where L and
        // R are the given table names, and binds only keyValue. leftColumns become the selected
        // columns, all under leftTable.
        return new QueryBuilder()
                .columns(leftTable, leftColumns)
                .eq(leftTable, leftJoin, rightTable, rightJoin)
                .eq(rightTable, rightColumn, keyValue)
                .includeWhere(false);
    }


    /**
     * appendWhere writes SQL with one ? per value, and addValues appends those values in the same
     * order; a constraint with no placeholder adds nothing.
     */
    interface Constraint {
        void appendWhere(StringBuilder builder);

        void addValues(List<Object> l);
    }


    /**
     * desc true renders DESC and false renders ASC; a null tableAlias writes the bare column name.
     */
    static class SortProperty {
        public Property property;
        public boolean desc;
        public String tableAlias;
        public SortProperty(Property property, boolean desc) {
            this.property = property;
            this.desc = desc;
            this.tableAlias = null;
        }

        public SortProperty(Property property, boolean desc, String alias) {
            this.property = property;
            this.desc = desc;
            this.tableAlias = alias;
        }
    }

    static class IsNullConstraint implements Constraint {
        private final Property property;

        public IsNullConstraint(Property property) {
            this.property = property;
        }

        @Override
        public void appendWhere(StringBuilder builder) {
            builder.append(property.columnName).append(" IS NULL");
        }

        @Override
        public void addValues(List<Object> l) {
        }
    }

    /**
     * Writes one ? per list element, so three values give IN (?,?,?), and binds the elements in
     * list order.
     */
    static class InConstraint implements Constraint {
        private final Property property;
        private final List values;

        public InConstraint(Property property, List values) {
            this.property = property;
            this.values = values;
        }

        @Override
        public void appendWhere(StringBuilder builder) {
            builder.append(property.columnName).append(" IN (");
            String prefix = "";
            for (int i=0; i < values.size(); ++i) {
                builder.append(prefix);
                builder.append("?");
                prefix = ",";
            }
            builder.append(")");
        }

        @Override
        public void addValues(List<Object> l) {
            l.addAll(values);
        }
    }

    /**
     * Binds the LIMIT or OFFSET number as a parameter instead of writing it into the SQL text.
     */
    static class IntConstraint implements Constraint {
        private final String whereString;
        private final int value;

        public IntConstraint(String whereString, int value) {
            this.whereString = whereString;
            this.value = value;
        }

        @Override
        public void appendWhere(StringBuilder builder) {
            builder.append(whereString).append(" ?");
        }

        @Override
        public void addValues(List<Object> l) {
            l.add(value);
        }
    }

    static class EqualToColumnConstraint implements Constraint {
        private final String tableAlias1;
        private final Property property1;
        private final String tableAlias2;
        private final Property property2;

        public EqualToColumnConstraint(String tableAlias1, Property property1, String tableAlias2, Property property2) {
            this.tableAlias1 = tableAlias1;
            this.property1 = property1;
            this.tableAlias2 = tableAlias2;
            this.property2 = property2;
        }

        @Override
        public void appendWhere(StringBuilder builder) {
            builder.append(tableAlias1).append(".").append(property1.columnName).append(" = ").append(tableAlias2).append(".").append(property2.columnName);
        }

        @Override
        public void addValues(List<Object> l) {
        }
    }

    /**
     * With a null tableAlias the column is written bare, which is what eq(Property, Object)
     * produces.
     */
    static class EqualToValueConstraint implements Constraint {
        private final String tableAlias;
        private final Property property;
        private final Object value;

        public EqualToValueConstraint(String tableAlias, Property property, Object value) {
            this.tableAlias = tableAlias;
            this.property = property;
            this.value = value;
        }

        public EqualToValueConstraint(Property property, Object value) {
            this(null, property, value);
        }

        @Override
        public void appendWhere(StringBuilder builder) {
            if (tableAlias != null) {
                builder.append(tableAlias).append(".");
            }
            builder.append(property.columnName).append(" = ?");
        }

        @Override
        public void addValues(List<Object> l) {
            l.add(value);
        }
    }

    /**
     * toString joins a non-null alias and the name with a dot, as in E8.POST_ID, or otherwise
     * gives the bare name, such as COUNT(*).
     */
    static class Column {
        public String tableAlias;
        public String name;

        public Column(String tableAlias, String name) {
            this.tableAlias = tableAlias;
            this.name = name;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            if (tableAlias != null) {
                sb.append(tableAlias).append(".");
            }
            sb.append(name);
            return sb.toString();
        }
    }

}
