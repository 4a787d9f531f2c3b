package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTabPage;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.factory.ENOVCustomFactory;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomExit;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomValidation;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomView;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRCommandIF;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCATypeNameTranslator;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

import java.text.MessageFormat;
import java.util.StringTokenizer;

/**
 * 
 * Description: Main Wizard controller of the promote ECR to ECO wizard box.
 *
 */
public class PromoteEcrToEcoController extends SearchWizardController 
{
  private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtCmds.PromoteEcrToEcoController";
  public static final String ECO = "ECO";


  
  protected static final String EXISTING_TAB_NAME = "Existing";
  /**
   * Must match the tab identifier returned by _tabPageAttach.getSelection().
   */
  protected static final String NEW_TAB_NAME = "New";
  private static String MSG_FILE = "chgPromoteEcrToEco"; // NLS MESSAGES FILE 
  
  /**
   * Key passed to every ENOVCustomFactory lookup, so type definitions and exits must be registered
   * under this name.
   */
  public static final String CUSTOM_PROMOTE_REL_NAME = "PromoteEcrToEco";
  

  public CATTabPage _tabPageAttach;    // New Tab Page
 
  public CATWebPartFrame _borderNewAttrs;  // New Tab Frame
  public CATFrame _frameNewAttrs;
 
  public CATComboBox _ECOType;
  public CATLabel myLable; 
  
  protected boolean _isNew = false;
  
  
    
  protected String _createType;
  protected ENOVIType _type;
  protected ENOVICustomExit _userExit;
  

  protected AttributesView _attrView;
  
  /**
   * The default constructor for PromoteEcrToEcoController
   */
  public PromoteEcrToEcoController() 
  {
    WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "PromoteEcrToEcoController::PromoteEcrToEcoController" );
    trace.endMethod();
  }
  
  /**
   *  Callback for initializing this wizard dialog box
   * @param dlg The current dialog box
   * @param notification notification that triggered this action
   * @param client_data The data passed from the constructor
   * @return void
   */
  public void onCreate(CATDialog dlg, CATNotification notification, Object client_data ) 
  {
    WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "PromoteEcrToEcoController::onCreate" );
    try
    {
      // DO NOT REMOVE -- Always call it first!
      // register the command object, dialog box and other component
      //
      init( dlg, notification, client_data );
      _lcaCmdObject = (PPRCommandIF) this.getParameter( "LCACommandObject" );
      

      showFrame( 0 );
      updateTitle();
      initObjectContext();
      

      // fills the combo with the target ECO types
      //
      _createType = fillComboEntries();
      

      // sets TITLE for ECOTYPE
      myLable.setTitle(JdgResourceManager.getStringValue(dlg,MSG_FILE,"Title.TargetECO", "Target ECO"));
        
      _ECOType.setItemTranslator( new LCATypeNameTranslator() );

      
    
      // To display the combo with the ECO items
      //
      super.doTypeSelected(ECO);

    
      // The dialog is kept as _ui only when init did not already set it.
      if(_ui == null) {
          _ui = dlg;
        }
    }
    finally
    {
      trace.endMethod();
    }
  }
  
/*******************************************************************************************************************************
 * 
 * Callback called only once when the wizard dialog is initialized, 
 * allowing the initial criteria for the search to be made available for the search.
 * In this wtizard no initial criteria required.
 * 
 *******************************************************************************************************************************
 */   
  protected void initCriteria() 
  {
    WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "PromoteEcrToEcoController::initCriteria" );
    trace.endMethod();


  }
  
 
/*******************************************************************************************************************************
 * 
 * Callback for the event generated when a tab in the wizard has been selected.
 * In this call back, for 'create new' we need to create the attributes view with the create creiteria.
 * 
 *******************************************************************************************************************************
 */   
  public void onTabSelected(CATDialog dlg, CATNotification notification, Object client_data) 
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PromoteEcrToEcoController::doTabSelected" );
    try 
    {
      // get the selected tab
     String selectedTab =  _tabPageAttach.getSelection(); 
     // _isNew must be set before internalSetDialogBoxButtons and processFrame read it.
     if( selectedTab.equals( NEW_TAB_NAME ) )
     {
       _isNew = true;
       
       // build the UI
       buildCreateUI();
     }
     else
     {
       _isNew = false;
     }
     
     
     // Call to set title of buttons
     //
     internalSetDialogBoxButtons( this._currFrame );
     
      
     
      
    } 
    
    finally 
    {
      trace.endMethod();
    }
  }

  /**
   *  Called When create a new and after creation is succesful, this builds the attributes to be selected.
   * @return void
   */
  protected void buildCreateUI()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::buildCreateUI" );
    try 
    {      
      // Remove current widgets
      LCAJDialogUtils.removeAllKids( _frameNewAttrs );
      
      // get the create type definition
      _type = ENOVCustomFactory.getTypeDefinition( _createType, _dataObj, CUSTOM_PROMOTE_REL_NAME, this._session );
      
      // For their user exit
      _userExit = ENOVCustomFactory.getCustomUserExit( _createType, _dataObj, CUSTOM_PROMOTE_REL_NAME, _session );
      if ( _userExit != null )
      {
        // this user exit has a before init
        _userExit.beforeInit( _dataObj, _type, _mainFrame );
      }
      // set the border title
      String borderTitleDef = "{0} Attributes";
      Object[] args = { _type.getAlias() };
      borderTitleDef = _borderNewAttrs.getNLS( "Title", borderTitleDef );
      // MessageFormat fills the alias into the pattern: alias "ECO" gives "ECO Attributes". A
      // single quote in the NLS text must be doubled or it is treated as a quote.
      String borderTitle = MessageFormat.format( borderTitleDef, args );
      _borderNewAttrs.setTitle( borderTitle );
      
      // Get Attributes
      //
      _attrView = new AttributesView( _type, getLogonToken() );
    
      // See if we have an explicit view
      //
      ENOVICustomView view = ENOVCustomFactory.getCustomViewExit( _createType, _dataObj, CUSTOM_PROMOTE_REL_NAME, _session );
      if ( view != null )
      {
        // OK, go with the custom view
        //
        view.renderInFrame( _frameNewAttrs, _attrView );
      }
      else
      {
        //
        // Render
        //
        _attrView.renderInFrame( _frameNewAttrs );
      }
      
      // For their user exit
      if ( _userExit != null )
      {
        // this user exit has a after init
        _userExit.afterInit( _dataObj, _type, _mainFrame );
      }
    }
    catch ( Exception exc )
    {
      exc.printStackTrace();
    }
    finally 
    {
      trace.endMethod();
    }
  }
  
  /**
   * internalSetDialogBoxButtons for setting dialog names.
   * When creating new if finish button is pressed then we have process the
   * frame and OK button title must b set as create.
   * If Create, finish and apply are same functionally.
   * @param frame int
   * @return void
   */
   
  protected void internalSetDialogBoxButtons( int frame )
  {
    // for both new and reuse frames, the ok/finish and apply button
    // will do the same thing
    if ( frame == 0 && _isNew )
    {
      String okTitle = getStringValue( "CommandButton.Title", "OK" );
      _dialogBox.setOKTitle( okTitle );
      LCAJDialogUtils.setButtonVisible( _dialogBox, "Apply", false );
    }
    else
    {
      LCAJDialogUtils.setButtonVisible( _dialogBox, "Apply", true );
      super.internalSetDialogBoxButtons( frame );
    }
  }
  
/*******************************************************************************************************************************
 * 
 * canMultiSelectResults false will not allow multiple objects to be selected  in the Extra Find dialog box.
 * 
 *******************************************************************************************************************************
 */  
  protected boolean canMultiSelectResults()
  {
    // runCommand uses only dos[0], so a single selection is enforced.
    return false;
  }
  
/*******************************************************************************************************************************
 * 
 * Callback for when the user needs to process the frame that is 
 * currently displayed and move to the next/previous frame.
 * 
 *******************************************************************************************************************************
 */  
  protected boolean processFrame()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::processFrame" );
    try 
    {
      if ( _currFrame == 0 && _isNew )
      {
        // we have create logic here
        runCreateNew();
        // Base frame processing is skipped on the New tab, and false is returned whether or not
        // the creation succeeded.
        return false;
      }
      else
      {
        return super.processFrame();
      }
    }
    finally 
    {
      trace.endMethod();
    }
  }
  
  /**
   * Validates attributes data.
   * @return boolean
   */
  protected boolean validate()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "EditAttributesController::validate" );
    try 
    {
      // The custom validation exit runs only when the default entry validation passes; any
      // Throwable counts as invalid.
      boolean ok = _attrView.defaultDataEntryValidation();
      if ( ok )
      {
        // for their own validation
        //
        ENOVICustomValidation validationExit = ENOVCustomFactory.getCustomValidationExit( _createType, _dataObj, CUSTOM_PROMOTE_REL_NAME, _session );
        if ( validationExit != null )
        {
          ok = validationExit.validateDataEntry( _attrView );
        }
      }
      return ok;
    }
    catch ( Throwable exc )
    {
      exc.printStackTrace();
      return false;
    }
    finally 
    {
      trace.endMethod();
    }
  }
  
/*******************************************************************************************************************************
 * 
 * Run the command with the selected objects. Overrode in order to set the proper window object sequence.
 * 
 *******************************************************************************************************************************
 */   
  protected void runCommand( ENOVIDataObject dos[] ) 
  {
    WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "PromoteEcrToEcoController::runCommand" );
    try 
    {   
      // Get the server method from the Web Type of the Data Object
      String    serverMethod = _dataObj.getWebType().getCommandName( "chgpromoteecrtoeco" ) ;
      trace.println( "sever method : " + serverMethod );
      
      // With no "chgpromoteecrtoeco" command on the web type, nothing is sent and the status shows
      // failure.
      boolean rc = ( serverMethod != null );
      
      if ( rc )
      {
        ENOVILogonToken token = getLogonToken();
        
          ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand( serverMethod, token );
          cmd.setParameter( "ecr", _dataObj );  
          // Only the first object is used; canMultiSelectResults keeps the selection to one, and
          // dos must not be empty.
          cmd.setParameter( "eco", dos[ 0 ] );
          rc = cmd.execute();
          
          // If we have error messages/status from command, they will be puts in the mxMessage
          MessageStack.pushMessages( cmd, _session );

          trace.println( serverMethod + " ok = " + rc );
      }
      
      showStatusMessage( rc ); 
    
      // On success the stacked dialog commands are dropped before the copy selector is stacked,
      // with a parameter such as "FROMOBJ=u1;/TOOBJ=u2" built from the ECR and ECO UUIDs.
      if ( rc )
      {
        // unstacking the previous dialog commands that were stacked up
        this.unstack();
        // stacked up the object and display the change copy selector page for the selected object.
        // adding the fromObject and toObject  uuids in the fields
        this.stack( "chgCopySelector","FROMOBJ"+"="+_dataObj.getObjectUUID() +";/"+"TOOBJ"+"="+dos[0].getObjectUUID());        

      }
    }
    finally 
    {
      trace.endMethod();
    }
  }
  
/*******************************************************************************************************************************
 * 
 * Runs the Create and Connect Command
 * 
 *******************************************************************************************************************************
 */    
  protected void runCreateNew()
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttachController::runCreateNew" );
    try 
    {
      // Nothing is created unless validation passes.
      if ( !validate() ) return;

      ENOVIDataObject dObj = ENOVTypeFactory.getTypeEngine( getLogonToken() ).createInstance( _createType );
      
      // update from the attributes view
      _attrView.updateDataObject( dObj, this._type );
      
      // User Exit
      if ( _userExit != null )
      {
        // beforeExecute sees the object after the view values are copied in and before the create
        // command runs.
        _userExit.beforeExecute( dObj, _type, _mainFrame );
      }
      
      // Get the Web Type of the create type
      ENOVWebType        webType     = ENOVWebType.getWebType( _createType );
      String    serverMethod = webType.getCreateCommand();
      
      if (serverMethod == null )
      {
        // A create type without a create command reports an error instead of running anything.
        MessageStack.pushErrorMessage( getSearchWizardDialog(), "Message.NoCreateMethod.Msg", _session );
        showStatusMessage( false );

      }
      else
      {
        ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand( serverMethod, getLogonToken() );
        cmd.setParameter( "object", dObj, false );
        boolean rc = cmd.execute();
        
        // If we have error messages/status from command, they will be puts in the mxMessage
        MessageStack.pushMessages( cmd, _session );

        trace.println( "create command ok = " + rc );
        // The status is shown before the result object is checked.
        showStatusMessage( rc );
        
        if ( rc )
        {
          // Get the resultant objects
          ENOVIDataObject resultObj = cmd.getObjectResult( "object" );
          if ( resultObj == null )
          {
            trace.printError( "No results from create command" );
            MessageStack.pushErrorMessage( getSearchWizardDialog(), "Message.NoCreateResults.Msg", _session, false );
          }
          
           // User Exit
          if ( _userExit != null )
          {
            _userExit.afterExecute( resultObj, _type, _mainFrame );
          }

          // The newly created ECO is then promoted from the ECR exactly as a selected existing one
          // would be.
          this.runCommand( new ENOVIDataObject[]{ resultObj } );
        }
      }
    }
    finally 
    {
      trace.endMethod();
    }
  }  
  /**
   * fillComboEntries fills the combo with the target ECO types
   * configured for the object, defaulting to ECO.
   *
   * @return  the type selected by default
   */
    public String fillComboEntries()
    {
      // get the workable types
      //
      String[] types = null;
      // The "targetECOType" command entry holds the allowed types as a ';'-separated list; a
      // missing or blank value falls back to ECO alone.
      String typesStr = _dataObj.getWebType().getCommandName( "targetECOType" );
      
      // we have string of entries separated by a ; 
      // need to split them
      //
      if ( typesStr == null || typesStr.trim().length() == 0 )
      {
        // use default
        //
        types = new String[]{ ECO };
      }
      else
      {
        // Empty tokens are skipped but tokens are not trimmed: "ECO;;DCO" gives two entries, while
        // "ECO; DCO" gives " DCO" with its leading space.
        StringTokenizer st = new StringTokenizer( typesStr, ";" );
        types = new String[ st.countTokens() ];
        for ( int ii = 0 ; st.hasMoreTokens() ;  ii++ )
        {
          types[ ii ] = st.nextToken();
        }
      }
      
      // set the item, default of 1st one
      //
      String defSel = types[ 0 ];
      
      _ECOType.setItems( types );
      _ECOType.setSelection( defSel );
      
      // With a single type there is nothing to choose, so the combo is disabled.
      _ECOType.setEnable( types.length > 1 );

      return defSel;
    }

    /**
     * onComboActivated Called if we modify the combo box default to ECO
     * @param dlg CATDialog
     * @param notification CATNotification
     * @param clientData Object
     * @return void
     */ 
public void onComboActivated(CATDialog dlg, CATNotification notification, Object clientData)
{
  WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PromoteEcrToEcoController::onComboActivated" );
  try
  {
     //get the current selected type
    //
    _createType = _ECOType.getSelection();

    buildCreateUI();
    
 }

finally
{
  trace.endMethod();
}
}


}
