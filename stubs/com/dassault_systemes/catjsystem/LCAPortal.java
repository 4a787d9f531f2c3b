// Stand-in for the ENOVIA LCA portal that loads the module: it runs portal commands on selected objects, opens the
// advanced search page of a type and plays scenarios, printing what the portal shows after each line.
package com.dassault_systemes.catjsystem;

import com.dassault_systemes.PPRNBJdialog.component.PPRTextToolbar;
import com.dassault_systemes.PPRNBbase.query.PPRCriteria;
import com.dassault_systemes.PPRNBbase.query.PPRCriteriaCondition;
import com.dassault_systemes.PPRNBbase.utils.ParametersServices;
import com.dassault_systemes.PPRNBregistry.action.model.ActionMenuModel;
import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTabPage;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATToolbar;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVServer;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprjnavigatorcommonui.pprncuicomponents.search.criteria.PPRAdvancedCriteriaController;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.Message;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajappbase.lcajappbase.rules.LCACommandRulePredicate;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LCAPortal
{
    private static final String[] COMMAND_PACKAGES = { "com.ds.lcajchgmgmt.lcajchgmgmtcmds.command.", "com.ds.lcajappbase.lcajappcmds.command." };
    private final CATSession _session = new CATSession();
    private final ENOVServer _server = new ENOVServer();
    private final List<String> _shown = new ArrayList<String>();
    private Map<String, String> _snapshot = new LinkedHashMap<String, String>();
    private CATTabPage _page;
    private PPRAdvancedCriteriaController _search;

    public LCAPortal()
    {
        _session.setProperty("LogonToken", _server);
        _session.setProperty("LCAPortal", this);
        CATHookup.getHookup(_session).addCallback(new LCAHookupNotification(null, "ObjectUpdated"), this, "onObjectUpdated", null);
        WSTraceMgr.takeErrors();
    }

    public CATSession getSession()
    {
        return _session;
    }

    public ENOVBaseDataObject create(String type, String name, String... attributes)
    {
        ENOVBaseDataObject object = (ENOVBaseDataObject)_server.createInstance(type);
        object.setAttribute("V_name", name);
        for (String attribute : attributes)
            object.setAttribute(attribute.substring(0, attribute.indexOf('=')), attribute.substring(attribute.indexOf('=') + 1));
        _server.store(object);
        return object;
    }

    /** The first stored object of that name, or null. */
    public ENOVBaseDataObject find(String name)
    {
        for (ENOVBaseDataObject object : _server.getObjects())
        {
            if (name.equals(object.getObjectName()))
                return object;
        }
        return null;
    }

    /**
     * Runs a command as the portal's menu does, after its rule. The class is command.<command>.<web type> of the module,
     * then of the app base, for the first selected object's web type and its parents; the command gets that web type as
     * Type, then the key=value parameters (a Type among them names the web type when nothing is selected).
     */
    public boolean run(String command, String params, ENOVIDataObject... selection)
    {
        _session.setProperty("Selection", selection);
        Map<String, Object> parameters = ParametersServices.extractParameters(params == null ? "" : params);
        ENOVIDataObject object = selection.length > 0 ? selection[0] : null;
        String rule = JdgResourceManager.getStringValue(_session, "registration", "rule." + command, null);
        if (rule != null && !((LCACommandRulePredicate)newInstance(rule)).evaluate(object, null, null))
        {
            _shown.add("refused: " + command);
            return false;
        }
        String type = object != null ? object.getObjectType() : (String)parameters.get("Type");
        for (ENOVWebType webType = ENOVWebType.getWebType(type); webType != null; webType = ENOVWebType.getWebType(webType.getParent()))
        {
            for (String commandPackage : COMMAND_PACKAGES)
            {
                String className = commandPackage + command + "." + webType.getName();
                if (LCAPortal.class.getClassLoader().getResource(className.replace('.', '/') + ".class") == null)
                    continue;
                LCABaseCommand portalCommand = (LCABaseCommand)newInstance(className);
                portalCommand.setParameter("Type", webType.getName());
                for (Map.Entry<String, Object> parameter : parameters.entrySet())
                    portalCommand.setParameter(parameter.getKey(), parameter.getValue());
                portalCommand.execute(_session);
                return true;
            }
        }
        _shown.add("no command " + command + " for " + type);
        return false;
    }

    private static Object newInstance(String className)
    {
        try
        {
            return Class.forName(className).newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }

    /** Opens the advanced search page of the type: a tab page with the AdvancedSearch toolbar and the module's criteria form. */
    public PPRAdvancedCriteriaController openSearch(String type)
    {
        _page = new CATTabPage(null, "AdvancedSearchPage");
        _page.setSession(_session);
        new PPRTextToolbar(new CATFrame(_page, "AdvancedSearch"), "Toolbar1");
        String controller = JdgResourceManager.getStringValue(_session, "registration", "dialog.chgMgmtAdvancedCriteriaForm", null);
        try
        {
            _search = (PPRAdvancedCriteriaController)Class.forName(controller).getConstructor(CATDialog.class, String.class)
                .newInstance(new CATFrame(_page, "Criteria"), "AdvancedCriteria");
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot create " + controller, e);
        }
        _search.setCriteria(new PPRCriteria(type, "ENOVIA", "LCA"));
        _search.activate();
        return _search;
    }

    /** The dialog on top of the stack, else the advanced search page. */
    public CATDialog top()
    {
        CATDialogBox box = CATDocumentManager.getDocumentManager(_session).getTop();
        return box != null ? box : _page;
    }

    public CATDialog widget(String name)
    {
        return find(top(), name, CATDialog.class);
    }

    private static CATDialog find(CATDialog dialog, String name, Class<?> type)
    {
        if (dialog == null || (name == null || name.equals(dialog.getName())) && type.isInstance(dialog))
            return dialog;
        for (CATDialog child : dialog.getChildren())
        {
            CATDialog found = find(child, name, type);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Sets a widget of the top dialog: a text, a check state, table rows by object name, or a combo or tab selection. */
    public void set(String name, String value)
    {
        CATDialog widget = widget(name);
        if (widget instanceof CATTextField)
            ((CATTextField)widget).setText(value);
        else if (widget instanceof CATCheckBox)
            ((CATCheckBox)widget).setState(Boolean.parseBoolean(value));
        else if (widget instanceof CATTable)
        {
            List<String> names = Arrays.asList(value.split(" "));
            List<String> keys = new ArrayList<String>();
            for (ENOVIDataObject row : ((CATTable)widget).getKeyModel().getObjects())
            {
                if (names.contains(row.getObjectName()))
                    keys.add(row.getObjectUUID());
            }
            ((CATTable)widget).setSelectedKeys(keys.toArray(new String[keys.size()]));
        }
        else
            widget.setSelection(value);
    }

    /** Calls a callback of the top dialog's controller. */
    public void call(String method)
    {
        CATDialogBox box = CATDocumentManager.getDocumentManager(_session).getTop();
        CATCallbackSource.invoke(box != null ? box.getController() : _search, method, top(), null, null);
    }

    public void press(String button)
    {
        CATButton widget = (CATButton)widget(button);
        widget.sendNotification(widget.getButtonActivatedNotification());
    }

    /** Presses a command of the top dialog's toolbar: the page's text toolbar, or a menu of actions. */
    public void toolbar(String command)
    {
        CATToolbar toolbar = (CATToolbar)find(top(), null, CATToolbar.class);
        if (toolbar instanceof PPRTextToolbar)
            ((PPRTextToolbar)toolbar).press(command);
        else
            ((ActionMenuModel)toolbar.getModel()).runAction(command);
    }

    /** Chooses an action in the contextual menu of the top dialog's table. */
    public void menu(String command)
    {
        CATTable table = (CATTable)find(top(), null, CATTable.class);
        ((ActionMenuModel)table.getKeyModel().getContextualMenu(0, 0)).runAction(command);
    }

    public void condition(String attribute, String operator, String operand)
    {
        _search.getCriteria().addCondition(new PPRCriteriaCondition(attribute, operator, operand));
    }

    public void onObjectUpdated(CATDialog dialog, CATNotification notification, Object data)
    {
        _shown.add("object updated: " + ((ENOVIDataObject)((LCAHookupNotification)notification).getObject()).getObjectName());
    }

    /** What the portal shows since the last report: messages, events, trace errors, store changes, then the top dialog. */
    public String report()
    {
        StringBuilder text = new StringBuilder();
        List<Message> messages = MessageStack.getMessages(_session);
        for (Message message : messages)
            text.append(message).append('\n');
        messages.clear();
        for (String line : _shown)
            text.append(line).append('\n');
        _shown.clear();
        for (String error : WSTraceMgr.takeErrors())
            text.append("trace error: ").append(error).append('\n');
        Map<String, String> now = new LinkedHashMap<String, String>();
        for (ENOVBaseDataObject object : _server.getObjects())
            now.put(object.getObjectUUID(), object.toString());
        for (Map.Entry<String, String> entry : now.entrySet())
        {
            String before = _snapshot.get(entry.getKey());
            if (!entry.getValue().equals(before))
                text.append(before == null ? "+ " : "~ ").append(entry.getValue()).append('\n');
        }
        for (Map.Entry<String, String> entry : _snapshot.entrySet())
        {
            if (!now.containsKey(entry.getKey()))
                text.append("- ").append(entry.getValue()).append('\n');
        }
        _snapshot = now;
        describe(top(), "| ", text);
        return text.toString();
    }

    private static void describe(CATDialog dialog, String indent, StringBuilder text)
    {
        if (dialog == null)
            return;
        text.append(indent).append(dialog.isVisible() ? dialog.toString() : dialog.getName() + " (hidden)").append('\n');
        for (CATDialog child : dialog.isVisible() ? dialog.getChildren() : new ArrayList<CATDialog>())
            describe(child, indent + "  ", text);
    }

    /** Plays a scenario line; see the README for the lines. */
    public void execute(String line)
    {
        String[] words = line.trim().split("\\s+");
        switch (words[0])
        {
            case "create": create(words[1], words[2], Arrays.copyOfRange(words, 3, words.length)); break;
            case "link": find(words[1]).link(words[2], "-".equals(words[3]) ? null : words[3], find(words[4])); break;
            case "run":
                List<ENOVIDataObject> selection = new ArrayList<ENOVIDataObject>();
                StringBuilder params = new StringBuilder();
                for (String word : Arrays.copyOfRange(words, 2, words.length))
                {
                    if (word.contains("="))
                        params.append(params.length() == 0 ? "" : ";").append(word);
                    else
                        selection.add(find(word));
                }
                run(words[1], params.toString(), selection.toArray(new ENOVIDataObject[selection.size()]));
                break;
            case "search": openSearch(words[1]); break;
            case "set":
                String[] parts = line.trim().split("\\s+", 3);
                set(parts[1], parts.length > 2 ? parts[2].replace("\\n", "\n") : "");
                break;
            case "call": call(words[1]); break;
            case "press": press(words[1]); break;
            case "toolbar": toolbar(words[1]); break;
            case "menu": menu(words[1]); break;
            case "condition": condition(words[1], words[2], words.length > 3 ? words[3] : ""); break;
            case "operator": _search.getCriteria().setMultiOperator(words[1]); break;
            case "show": _shown.add(find(words[1]).toString()); break;
            default: throw new IllegalArgumentException("Unknown scenario line: " + line);
        }
    }

    public static void main(String[] args) throws IOException
    {
        LCAPortal portal = new LCAPortal();
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8))
        {
            if (line.trim().length() == 0 || line.trim().startsWith("#"))
                continue;
            System.out.println("> " + line.trim());
            portal.execute(line);
            System.out.print(portal.report());
        }
    }
}
