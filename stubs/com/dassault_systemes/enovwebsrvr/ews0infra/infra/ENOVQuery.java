// Stand-in for the ENOVIA query engine: it writes its criteria as a small XML text, which the server's search reads back.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ENOVQuery implements ENOVIQuery
{
    private final String _type;
    private final List<String[]> _criteria = new ArrayList<String[]>(); // attribute, pattern, index
    private boolean _caseSensitive;
    private String _orderBy;
    private boolean _ascending;

    public ENOVQuery(String type)
    {
        _type = type;
    }

    public void setCaseSensitive(boolean caseSensitive)
    {
        _caseSensitive = caseSensitive;
    }

    /** The value is a pattern where '*' stands for any text. */
    public void addCriteria(String attribute, String value, int index)
    {
        _criteria.add(new String[] { attribute, value, Integer.toString(index) });
    }

    public void addCriteria(ENOVIAttribute attribute, String value, int index)
    {
        addCriteria(attribute.getName(), value, index);
    }

    public void setOrderBy(String attribute, boolean ascending)
    {
        _orderBy = attribute;
        _ascending = ascending;
    }

    public String getQueryXml()
    {
        StringBuilder xml = new StringBuilder("<Query type=\"").append(escape(_type))
            .append("\" caseSensitive=\"").append(_caseSensitive).append("\">");
        for (String[] criterion : _criteria)
        {
            xml.append("<Criteria attribute=\"").append(escape(criterion[0])).append("\" value=\"")
                .append(escape(criterion[1])).append("\" index=\"").append(criterion[2]).append("\"/>");
        }
        if (_orderBy != null)
            xml.append("<OrderBy attribute=\"").append(escape(_orderBy)).append("\" ascending=\"").append(_ascending).append("\"/>");
        return xml.append("</Query>").toString();
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** The objects that meet every criteria of at least one index, in the order the query asks for. */
    public static List<ENOVBaseDataObject> select(String xml, List<ENOVBaseDataObject> objects)
    {
        Element query;
        try
        {
            query = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("Bad query: " + xml, e);
        }
        boolean caseSensitive = Boolean.parseBoolean(query.getAttribute("caseSensitive"));
        NodeList criteria = query.getElementsByTagName("Criteria");
        List<ENOVBaseDataObject> selected = new ArrayList<ENOVBaseDataObject>();
        for (ENOVBaseDataObject object : objects)
        {
            Map<String, Boolean> indexMet = new HashMap<String, Boolean>();
            for (int i = 0; i < criteria.getLength(); i++)
            {
                Element criterion = (Element)criteria.item(i);
                String index = criterion.getAttribute("index");
                boolean met = like(object.getAttribute(criterion.getAttribute("attribute")), criterion.getAttribute("value"), caseSensitive);
                indexMet.put(index, met && !Boolean.FALSE.equals(indexMet.get(index)));
            }
            if (indexMet.isEmpty() || indexMet.containsValue(Boolean.TRUE))
                selected.add(object);
        }
        NodeList order = query.getElementsByTagName("OrderBy");
        if (order.getLength() > 0)
        {
            final String attribute = ((Element)order.item(0)).getAttribute("attribute");
            Comparator<ENOVBaseDataObject> byAttribute = new Comparator<ENOVBaseDataObject>()
            {
                public int compare(ENOVBaseDataObject a, ENOVBaseDataObject b)
                {
                    return String.valueOf(a.getAttribute(attribute)).compareTo(String.valueOf(b.getAttribute(attribute)));
                }
            };
            boolean ascending = Boolean.parseBoolean(((Element)order.item(0)).getAttribute("ascending"));
            Collections.sort(selected, ascending ? byAttribute : Collections.reverseOrder(byAttribute));
        }
        return selected;
    }

    private static boolean like(String value, String pattern, boolean caseSensitive)
    {
        StringBuilder regex = new StringBuilder();
        for (String part : pattern.split("\\*", -1))
            regex.append(regex.length() == 0 ? "" : ".*").append(Pattern.quote(part));
        return Pattern.compile(regex.toString(), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
            .matcher(value == null ? "" : value).matches();
    }
}
