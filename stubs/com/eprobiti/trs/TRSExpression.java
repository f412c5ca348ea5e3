// Part of the TRS full-text stand-in (see TRSConnection): turns a TRS search expression into an
// SQL condition with ? parameters over the columns of the database's table.
// Syntax: field=value, field<>value (also > < >= <=), field=(v1 * v2 + v3), field=(v1,v2) (a comma
// between values means OR), data() (the empty value: field<>data() is "not empty"), bare values
// (searched in the default fields), '...' quoted values ('' inside is one quote), % wildcards, and the operators * / and (AND),
// + / or (OR), - / not (AND NOT); parentheses group; terms written side by side join by the
// default relation (isContinue: true AND, false OR). A text field holding documents (CLOB)
// matches a value it contains; a character field matches the whole value unless % is given.
package com.eprobiti.trs;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TRSExpression {
	static final class Column {
		final String name;
		final int type;

		Column(String name, int type) {
			this.name = name;
			this.type = type;
		}

		boolean isText() {
			return type == Types.VARCHAR || type == Types.CHAR || type == Types.LONGVARCHAR
					|| type == Types.NVARCHAR || type == Types.NCHAR || isDocument();
		}

		boolean isDocument() {
			return type == Types.CLOB || type == Types.NCLOB;
		}

		String sql() {
			return "\"" + name.replace("\"", "\"\"") + "\"";
		}
	}

	private static final String LP = "(", RP = ")", AND = "AND", OR = "OR", NOT = "NOT";

	private final List tokens = new ArrayList(); // String[]{kind, text}

	private int pos;

	private final Map columns; // lower-case name -> Column

	private final List defaultColumns;

	private final boolean defaultAnd;

	final List params = new ArrayList();

	final Map hits; // Column name -> Set of searched words

	TRSExpression(String where, Map columns, List defaultColumns, boolean defaultAnd, Map hits)
			throws TRSException {
		this.columns = columns;
		this.defaultColumns = defaultColumns;
		this.defaultAnd = defaultAnd;
		this.hits = hits;
		tokenize(where);
	}

	String toSql() throws TRSException {
		if (tokens.isEmpty()) {
			return null;
		}
		String sql = or(null, null);
		if (pos < tokens.size()) {
			throw new TRSException("syntax error near '" + text(pos) + "'");
		}
		return sql;
	}

	private void tokenize(String s) throws TRSException {
		int i = 0, n = s.length();
		while (i < n) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '(' || c == ')') {
				add(c == '(' ? LP : RP, null);
				i++;
			} else if (c == '\'' || c == '"') {
				int end = s.indexOf(c, i + 1);
				// a doubled quote inside a quoted value stands for one quote
				while (end >= 0 && end + 1 < n && s.charAt(end + 1) == c) {
					end = s.indexOf(c, end + 2);
				}
				if (end < 0) {
					throw new TRSException("unclosed quote in: " + s);
				}
				add("V", s.substring(i + 1, end).replace(String.valueOf(c) + c, String.valueOf(c)));
				i = end + 1;
			} else if (c == '*') {
				add(AND, null);
				i++;
			} else if (c == '+' || c == ',') {
				add(OR, null);
				i++;
			} else if (c == '-' && (i + 1 == n || Character.isWhitespace(s.charAt(i + 1)) || s.charAt(i + 1) == '(')) {
				add(NOT, null);
				i++;
			} else if (c == '=' || c == '<' || c == '>' || (c == '!' && i + 1 < n && s.charAt(i + 1) == '=')) {
				String op = String.valueOf(c);
				if (i + 1 < n && (s.charAt(i + 1) == '=' || (c == '<' && s.charAt(i + 1) == '>'))) {
					op += s.charAt(i + 1);
				}
				add("O", op.equals("!=") ? "<>" : op.equals("==") ? "=" : op);
				i += op.length();
			} else {
				int start = i;
				while (i < n && !Character.isWhitespace(s.charAt(i)) && "()'\"*+,=<>".indexOf(s.charAt(i)) < 0) {
					i++;
				}
				String w = s.substring(start, i);
				if (w.equalsIgnoreCase("and") || w.equalsIgnoreCase("or") || w.equalsIgnoreCase("not")) {
					add(w.equalsIgnoreCase("and") ? AND : w.equalsIgnoreCase("or") ? OR : NOT, null);
				} else if (w.equalsIgnoreCase("data") && s.startsWith("()", i)) {
					add("V", "");
					i += 2;
				} else {
					add("W", w);
				}
			}
		}
	}

	private void add(String kind, String text) {
		tokens.add(new String[] { kind, text });
	}

	private String kind(int i) {
		return i < tokens.size() ? ((String[]) tokens.get(i))[0] : "";
	}

	private String text(int i) {
		String[] t = (String[]) tokens.get(i);
		return t[1] != null ? t[1] : t[0];
	}

	private boolean startsTerm(String k) {
		return k == LP || k.equals("V") || k.equals("W") || k == NOT;
	}

	/** field null: terms name their field or search the default fields. */
	private String or(Column field, String op) throws TRSException {
		String a = and(field, op);
		while (kind(pos) == OR) {
			pos++;
			a = "(" + a + " OR " + and(field, op) + ")";
		}
		return a;
	}

	private String and(Column field, String op) throws TRSException {
		String a = not(field, op);
		while (true) {
			if (kind(pos) == AND) {
				pos++;
				a = "(" + a + " AND " + not(field, op) + ")";
			} else if (startsTerm(kind(pos))) {
				a = "(" + a + (defaultAnd ? " AND " : " OR ") + not(field, op) + ")";
			} else {
				return a;
			}
		}
	}

	private String not(Column field, String op) throws TRSException {
		String a = primary(field, op);
		while (kind(pos) == NOT) {
			pos++;
			a = "(" + a + " AND NOT " + primary(field, op) + ")";
		}
		return a;
	}

	private String primary(Column field, String op) throws TRSException {
		String k = kind(pos);
		if (k == NOT) {
			pos++;
			return "(NOT " + primary(field, op) + ")";
		}
		if (k == LP) {
			pos++;
			String e = or(field, op);
			if (kind(pos) != RP) {
				throw new TRSException("missing ')'");
			}
			pos++;
			return "(" + e + ")";
		}
		if (k.equals("W") && kind(pos + 1).equals("O")) {
			Column col = column(text(pos));
			String fop = text(pos + 1);
			pos += 2;
			if (kind(pos) == LP) {
				return primary(col, fop);
			}
			return value(col, fop);
		}
		if (k.equals("V") || k.equals("W")) {
			return value(field, op);
		}
		throw new TRSException(pos < tokens.size() ? "syntax error near '" + text(pos) + "'" : "expression ends too early");
	}

	private Column column(String name) throws TRSException {
		Column col = (Column) columns.get(name.toLowerCase());
		if (col == null) {
			throw new TRSException("no such field: " + name);
		}
		return col;
	}

	private String value(Column field, String op) throws TRSException {
		if (!(kind(pos).equals("V") || kind(pos).equals("W"))) {
			throw new TRSException(pos < tokens.size() ? "value expected near '" + text(pos) + "'" : "value expected");
		}
		String v = text(pos++);
		if (field != null) {
			return condition(field, op, v);
		}
		if (defaultColumns.isEmpty()) {
			throw new TRSException("no field to search for: " + v);
		}
		StringBuffer sb = new StringBuffer("(");
		for (int i = 0; i < defaultColumns.size(); i++) {
			sb.append(i > 0 ? " OR " : "").append(condition((Column) defaultColumns.get(i), "=", v));
		}
		return sb.append(")").toString();
	}

	private String condition(Column col, String op, String v) {
		boolean wild = v.indexOf('%') >= 0;
		String c = col.sql();
		if (v.length() == 0) {
			return op.equals("<>") ? "(LENGTH(" + c + ") > 0)" : "(" + c + " IS NULL OR LENGTH(" + c + ") = 0)";
		}
		String eq;
		if (col.isText()) {
			if (op.equals("=") || op.equals("<>")) {
				if (op.equals("=")) {
					remember(col, v);
				}
				boolean like = wild || col.isDocument();
				params.add(like && !wild ? "%" + v + "%" : v);
				eq = "UPPER(" + c + ")" + (like ? " LIKE " : " = ") + "UPPER(?)";
			} else {
				params.add(v);
				return "(" + c + " " + op + " ?)";
			}
		} else if (wild) {
			params.add(v);
			eq = "CAST(" + c + " AS VARCHAR) LIKE ?";
		} else {
			params.add(v);
			eq = op.equals("<>") ? c + " = ?" : c + " " + op + " ?";
		}
		return op.equals("<>") ? "(" + c + " IS NULL OR NOT (" + eq + "))" : "(" + eq + ")";
	}

	private void remember(Column col, String v) {
		Set words = (Set) hits.get(col.name);
		if (words == null) {
			words = new HashSet();
			hits.put(col.name, words);
		}
		String w = v.replace("%", "");
		if (w.length() > 0) {
			words.add(w);
		}
	}
}
