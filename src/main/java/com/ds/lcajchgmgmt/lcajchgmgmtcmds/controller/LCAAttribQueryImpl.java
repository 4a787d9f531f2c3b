/*
 * Builds an ENOVIA query from a PPRCriteria and exposes it as XML text. getXMLQueryStr goes
 * through initQuery, which keeps the cached query when handed the same criteria object and
 * otherwise calls createQuery. The cached criteria is replaced only when a query results.
 * createQuery gets a logon token for the session, then a query engine and a type for the
 * criteria's type name. It then adds either quick-search criteria or one criterion per condition,
 * plus at most one sort. A missing piece or any exception makes it return null.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.PPRNBbase.exception.CATPPRAccessError;
import com.dassault_systemes.PPRNBbase.query.PPRCriteria;
import com.dassault_systemes.PPRNBbase.query.PPRCriteriaCondition;
import com.dassault_systemes.PPRNBbase.query.PPRCriteriaSort;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVQueryFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.QueryUtils;
import com.dassault_systemes.pprnblcabase.utils.pprsearch.PPRAdapter;

import java.util.Vector;

/**
 * 
 * Description:
 *
 * LCAAttribQueryImpl is the helper class to create the Query.
 *
 */

public class LCAAttribQueryImpl 
{
    protected CATSession    _session;
    /**
     * Adapter name passed to PPRAdapter.getAdapter when looking up the quick-search attributes for
     * the criteria's environment and type.
     */
    protected String        _adapter = "ENOVIA";
  
    protected PPRCriteria   _criteria;
    /**
     * Cached query, null until createQuery succeeds; initQuery rebuilds it whenever it is still
     * null.
     */
    protected ENOVIQuery    _query;


    /**
     * Constructor for the LCAAttribQueryImpl.
     * @param session CATSession
     * @param criteria PPRCriteria
     */      
    public LCAAttribQueryImpl(CATSession session, PPRCriteria criteria )
    {
      _session     = session;
      _criteria = criteria;
    }
    
    /**
     * getXMLQueryStr for creating XML query to be used for building the select statement.
     * @return String
     * @throw CATPPRAccessError
     */ 
    public String getXMLQueryStr() throws CATPPRAccessError
    {
      // see if we need to recreate
      initQuery( _criteria );
      
      // Null here means createQuery found no logon token, query engine or type, or caught an
      // exception.
      if ( _query == null ) return null;
      
      return _query.getQueryXml();
    }
    
    protected void initQuery(PPRCriteria criteria)
    {
      // A null cache always triggers creation; otherwise reuse depends on object identity (==),
      // not equals, so a different criteria object with identical content still rebuilds the
      // query.
      if ( _query == null )
      {
        _query = createQuery( criteria );
      }
      else if ( _criteria == criteria )
      {
        // use the existing query
      }
      else
      {
        _query = createQuery( criteria );
      }
      
      // if created, update our cached criteria
      if ( _query != null )
      {
        // Only a successful build updates the cached criteria; a failed rebuild leaves _query null
        // and the old criteria in place.
        _criteria = criteria;
      }
    }
    
    protected ENOVIQuery createQuery( PPRCriteria criteria )
    {
      try
      {
        ENOVILogonToken token = LCAJDialogUtils.getLogonToken( _session );
        if ( token == null )
        {
          return null;
        }
        
        //
        // Create a query
        //
        String typeName = criteria.getTypeName();
        ENOVIQuery query = ENOVQueryFactory.getQueryEngine( token, typeName );
        if ( query == null )
        {
          return null;
        }
        
        // Set if query is case sensitive
        //
        query.setCaseSensitive( criteria.isCaseSensitive() );
        
        //
        // Get the type for the attributes
        //
        ENOVIType type           = ENOVTypeFactory.getTypeEngine( token ).getType( typeName, ENOVTypeMask.QUERY_MASK );
        if ( type == null )
        {
          return null;
        }

        int numCond = criteria.getNumConditions();
        int searchType = criteria.getSearchType();

        
        // Quick Search
        // =====================================
        if ( numCond == 0 && criteria.getSearchString() != null )
        {
          // Quick search applies only when there are no conditions. Every quick-search attribute
          // gets the same search string with its position as index, so three attributes get
          // indices 0, 1 and 2.
          String wildCard = criteria.getSearchString();
          Vector qattrs = PPRAdapter.getAdapter(_session, _adapter).getSearchGroup( _session, criteria.getEnvironment() )
                  .getSearchType( criteria.getTypeName() ).getQuickSearchAttributes();
          for (int i=0 ; i < qattrs.size() ; i++) 
          {
            String qAttrName = (String) qattrs.elementAt(i);
            query.addCriteria( qAttrName, wildCard, i );
          }
        }
        
        // Advanced Search
        // =====================================
        if ( numCond != 0 )
        {
          // attrIndex advances after each condition only when the multi-operator is "OR". Three
          // conditions therefore get indices 0, 1, 2 under OR and 0, 0, 0 otherwise.
          int attrIndex = 0;
          boolean useOR = "OR".equals( criteria.getMultiOperator() );
          for ( int i = 0 ; i < numCond ; i++ ) 
          {
            // Get condition from Criteria
            //
            PPRCriteriaCondition condition = criteria.getConditionAt(i);
            
            // Get the current condition criteria
            //
            String condAttName    = condition.getAttributeName();
            String condOperator = condition.getOperator();
            String condOperand    = condition.getOperand();
          
            //
            // Get the search attribute
            //
            ENOVIAttribute attV = type.getAttribute( condAttName );
            // The operand is adjusted to the attribute's type before being added. If getAttribute
            // returns null, attV.getType() throws and the catch below makes createQuery return
            // null.
            String condOperandValue = QueryUtils.adjustOperandValue( attV.getType(), condOperand );
      
            // Add Attribute to the search criteria
            //
            if ( searchType == 6 )
            {
              // Search type 6 takes the standard path, where condOperator is only traced and not
              // passed to the query. Every other search type hands the operator to
              // QueryUtils.addAdvancedCriteria.
              WSTraceMgr.println( "adding standard search criteria" );
              WSTraceMgr.println( "- condOperator = " + condOperator );
              WSTraceMgr.println( "- condOperand = " + condOperandValue );
              query.addCriteria( attV, condOperandValue, attrIndex );
            }
            else
            {
              WSTraceMgr.println( "adding advanced search criteria" );
              WSTraceMgr.println( "- condOperator = " + condOperator );
              WSTraceMgr.println( "- condOperand = " + condOperandValue );
              
              QueryUtils.addAdvancedCriteria( query, attV, condOperator, condOperandValue, attrIndex );
            }
          
            if ( useOR )
            {
              ++attrIndex;
            }
          }
        }
        // Turn on Sorts
        // =====================================
        int numSort = criteria.getNumSorts();
        if ( numSort > 0 )
        {
          // Only the first sort is applied; any further sorts in the criteria are ignored.
          PPRCriteriaSort sort = criteria.getSortAt( 0 );
          query.setOrderBy( sort.getAttributeName(), sort.getAscending() );
        }
        
        return query;
      }
      catch ( Exception exc )
      {
        // Every exception is traced and turned into null, so callers see the same result as for a
        // missing token or type.
        WSTraceMgr.printError( exc );
        return null;
      }

    }

}
