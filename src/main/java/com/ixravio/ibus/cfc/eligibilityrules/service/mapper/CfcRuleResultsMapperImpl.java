/*
 * Copies rule results, and the name/value rule-data entries inside them, field by field in both
 * directions between the external schema types and the client model, as a Spring bean for the
 * mapper interface. Schema-to-client conversion fills builders, while client-to-schema conversion
 * uses no-argument constructors and setters. Each result's rule-data list is converted by one of
 * two protected helpers, which call the single-entry converter for each element. Every method
 * returns null for a null argument instead of an empty object.
 */
package com.ixravio.ibus.cfc.eligibilityrules.service.mapper;

import com.ixravio.ibus.cfc.eligibility.model.response.RuleData;
import com.ixravio.ibus.cfc.eligibility.model.response.RuleResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CfcRuleResultsMapperImpl implements CfcRuleResultsMapper {

    @Override
    public RuleResult convertRuleResultSchemaToClient(com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleResult ruleResult) {
        if ( ruleResult == null ) {
            return null;
        }

        RuleResult.Builder ruleResult1 = RuleResult.builder();

        ruleResult1.source( ruleResult.getSource() );
        ruleResult1.labelAbbreviation( ruleResult.getLabelAbbreviation() );
        ruleResult1.ruleAbbreviation( ruleResult.getRuleAbbreviation() );
        ruleResult1.message( ruleResult.getMessage() );
        // The schema side holds a List but the client builder takes a Collection, so the helper
        // below bridges the two.
        ruleResult1.ruleData( ruleDataListToRuleDataCollection( ruleResult.getRuleData() ) );

        return ruleResult1.build();
    }

    @Override
    public RuleData convertRuleDataSchemaToClient(com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData ruleData) {
        if ( ruleData == null ) {
            return null;
        }

        RuleData.Builder ruleData1 = RuleData.builder();

        ruleData1.name( ruleData.getName() );
        ruleData1.value( ruleData.getValue() );

        return ruleData1.build();
    }

    @Override
    public com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleResult convertRuleResultClientToSchema(RuleResult ruleResult) {
        if ( ruleResult == null ) {
            return null;
        }

        com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleResult ruleResult1 = new com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleResult();

        ruleResult1.setSource( ruleResult.getSource() );
        ruleResult1.setLabelAbbreviation( ruleResult.getLabelAbbreviation() );
        ruleResult1.setRuleAbbreviation( ruleResult.getRuleAbbreviation() );
        ruleResult1.setMessage( ruleResult.getMessage() );
        // The client getter is passed to the helper as a List of client RuleData, which it turns
        // into a new schema list.
        ruleResult1.setRuleData( ruleDataListToRuleDataList( ruleResult.getRuleData() ) );

        return ruleResult1;
    }

    @Override
    public com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData convertRuleDataClientToSchema(RuleData ruleData) {
        if ( ruleData == null ) {
            return null;
        }

        com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData ruleData1 = new com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData();

        ruleData1.setName( ruleData.getName() );
        ruleData1.setValue( ruleData.getValue() );

        return ruleData1;
    }

    /**
     * Keeps element order and size; a null element stays a null entry because the single converter
     * returns null, so a list of [a, null, c] becomes [a', null, c'].
     */
    protected Collection<RuleData> ruleDataListToRuleDataCollection(List<com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData> list) {
        if ( list == null ) {
            return null;
        }

        // The new list is presized to the source length and is never the source list itself.
        Collection<RuleData> collection = new ArrayList<RuleData>( list.size() );
        for ( com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData ruleData : list ) {
            collection.add( convertRuleDataSchemaToClient( ruleData ) );
        }

        return collection;
    }

    /**
     * Mirror of the schema-to-client helper, with the same order, null-list and null-element
     * handling.
     */
    protected List<com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData> ruleDataListToRuleDataList(List<RuleData> list) {
        if ( list == null ) {
            return null;
        }

        List<com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData> list1 = new ArrayList<com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData>( list.size() );
        for ( RuleData ruleData : list ) {
            list1.add( convertRuleDataClientToSchema( ruleData ) );
        }

        return list1;
    }
}
