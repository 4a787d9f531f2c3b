// Stand-in for the ENOVIA server commands: execute() runs the handler of the command's name on the server's store.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVServer;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebRelationships;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ENOVClientCommand implements ENOVIClientCommand
{
    private final String _name;
    private final ENOVServer _server;
    private final Map<String, Object> _parameters = new HashMap<String, Object>();
    private final Map<String, Object> _results = new HashMap<String, Object>();
    private final List<String> _messages = new ArrayList<String>();

    ENOVClientCommand(String name, ENOVServer server)
    {
        _name = name;
        _server = server;
    }

    public void setParameter(String name, ENOVIDataObject[] objects, boolean byReference)
    {
        _parameters.put(name, objects);
    }

    public void setParameter(String name, ENOVIDataObject object)
    {
        _parameters.put(name, object);
    }

    public void setParameter(String name, ENOVIDataObject object, boolean byReference)
    {
        _parameters.put(name, object);
    }

    public void setParameter(String name, String value)
    {
        _parameters.put(name, value);
    }

    public void setParameter(String name, boolean value)
    {
        _parameters.put(name, value);
    }

    public void setUUIDParameter(String name, String[] uuids)
    {
        _parameters.put(name, uuids);
    }

    public ENOVIDataObject getObjectResult(String name)
    {
        return (ENOVIDataObject)_results.get(name);
    }

    public ENOVIDataObject[] getObjectResults(String name)
    {
        return (ENOVIDataObject[])_results.get(name);
    }

    /** The messages the server gave. */
    public List<String> getMessages()
    {
        return _messages;
    }

    public boolean execute()
    {
        switch (_name)
        {
            case "WFActivityComment": return addComment();
            case "WFLinkNewAction": return linkNewAction();
            case "GetRelObjectCmd": return searchRelatedObjects();
            case "AFLPublishMod": return publishMod();
            case "LCACreate": return create();
            case "LCADelete": return delete();
            case "LCAAttach": return attach();
            case "ChgPromoteEcrToEco": return promote();
            case "LCADocFileAttach": return attachDocumentFile();
            default: return fail("Unknown server command " + _name + ".");
        }
    }

    private boolean fail(String message)
    {
        _messages.add(message);
        return false;
    }

    private ENOVBaseDataObject object(String parameter)
    {
        return _server.getObject(((ENOVIDataObject)_parameters.get(parameter)).getObjectUUID());
    }

    private ENOVBaseDataObject newObject(String type, String name)
    {
        ENOVBaseDataObject object = (ENOVBaseDataObject)_server.createInstance(type);
        object.setAttribute("V_name", name == null ? type + "-" + object.getObjectUUID() : name);
        _server.store(object);
        return object;
    }

    private boolean addComment()
    {
        ENOVBaseDataObject object = object("object");
        String comment = (String)_parameters.get("Comment");
        String comments = object.getAttribute("Comments");
        object.setAttribute("Comments", comments == null ? comment : comments + " | " + comment);
        _results.put("object", object);
        _messages.add("Comment added to " + object.getObjectName() + ".");
        return true;
    }

    private boolean linkNewAction()
    {
        ENOVBaseDataObject action = newObject("Action", null);
        for (String uuid : (String[])_parameters.get("objects"))
            _server.getObject(uuid).link("AllLinks", null, action);
        _results.put("object", action);
        _messages.add("Action " + action.getObjectName() + " created.");
        return true;
    }

    /** Objects of DerivedType whose related objects match the given names or objects, filtered by XMLQuery. */
    private boolean searchRelatedObjects()
    {
        String type = (String)_parameters.get("DerivedType");
        ENOVWebRelationships rels = ENOVWebType.getWebType(type).getRels();
        String[] relatedObjects = rels.getSearchableRelatedObjects();
        String[] relations = rels.getSearchableRelations();
        List<ENOVBaseDataObject> candidates = new ArrayList<ENOVBaseDataObject>();
        for (ENOVBaseDataObject object : _server.getObjects())
        {
            boolean met = object.getWebType().isA(type);
            for (int i = 0; met && relatedObjects != null && i < relatedObjects.length; i++)
                met = isRelated(object, relations[i], _parameters.get(relatedObjects[i]));
            if (met)
                candidates.add(object);
        }
        String xml = (String)_parameters.get("XMLQuery");
        List<ENOVBaseDataObject> found = xml == null ? candidates : ENOVQuery.select(xml, candidates);
        _results.put("objects", found.toArray(new ENOVIDataObject[found.size()]));
        return true;
    }

    private static boolean isRelated(ENOVBaseDataObject object, String relation, Object wanted)
    {
        if (wanted == null)
            return true;
        for (ENOVIDataObject related : object.getRelatedObjects(relation))
        {
            if (wanted instanceof ENOVIDataObject ? related.getObjectUUID().equals(((ENOVIDataObject)wanted).getObjectUUID())
                                                  : related.getObjectName().equals(wanted))
                return true;
        }
        return false;
    }

    private boolean publishMod()
    {
        for (ENOVIDataObject requested : (ENOVIDataObject[])_parameters.get("Param0"))
        {
            ENOVBaseDataObject object = _server.getObject(requested.getObjectUUID());
            if ("Published".equals(object.getAttribute("V_mod_status")))
                return fail("The mod of " + object.getObjectName() + " is already published.");
            object.setAttribute("V_mod_status", "Published");
            _messages.add("Mod of " + object.getObjectName() + " published.");
        }
        return true;
    }

    private boolean create()
    {
        ENOVBaseDataObject object = (ENOVBaseDataObject)_parameters.get("object");
        _server.store(object);
        _results.put("object", object);
        _messages.add(object.getObjectType() + " " + object.getObjectName() + " created.");
        return true;
    }

    /** Deletes the object and, with X_delete_linked_actions, the actions it links. */
    private boolean delete()
    {
        ENOVBaseDataObject object = object("object");
        if (Boolean.TRUE.equals(_parameters.get("X_delete_linked_actions")))
        {
            for (String relation : new String[] { "AllLinks", "Deliverables" })
            {
                for (ENOVIDataObject linked : object.getRelatedObjects(relation))
                    _server.remove(linked.getObjectUUID());
            }
        }
        _server.remove(object.getObjectUUID());
        _messages.add(object.getObjectName() + " deleted.");
        return true;
    }

    /** Links the AttachList objects under the relationship (a FromCopySelector tag aside) with the relationshipType link type. */
    private boolean attach()
    {
        ENOVBaseDataObject object = object("object");
        String relation = ((String)_parameters.get("relationship")).replaceFirst("^FromCopySelector", "");
        String[] uuids = (String[])_parameters.get("AttachList");
        for (String uuid : uuids)
            object.link(relation, (String)_parameters.get("relationshipType"), _server.getObject(uuid));
        _messages.add(uuids.length + " object(s) attached to " + object.getObjectName() + ".");
        return true;
    }

    private boolean promote()
    {
        ENOVBaseDataObject ecr = object("ecr");
        ENOVIDataObject[] promoted = ecr.getRelatedObjects("PromotedTo");
        if (promoted.length > 0)
            return fail(ecr.getObjectName() + " is already promoted to " + promoted[0].getObjectName() + ".");
        ENOVBaseDataObject eco = object("eco");
        ecr.link("PromotedTo", null, eco);
        _messages.add(ecr.getObjectName() + " promoted to " + eco.getObjectName() + ".");
        return true;
    }

    private boolean attachDocumentFile()
    {
        String file = (String)_parameters.get("File");
        if (file == null)
            return fail("No document file given.");
        ENOVBaseDataObject object = object("object");
        object.link((String)_parameters.get("relationship"), null, newObject("Document", file));
        _messages.add(file + " attached to " + object.getObjectName() + ".");
        return true;
    }
}
