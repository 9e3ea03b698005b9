package com.ixravio.ibus.cfc.eligibilityrules.persistence.service;

import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.RulesIntRqstRespLog;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.repository.RulesIntRqstRespRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service used to retrieve and save the {@link RulesIntRqstRespLog} data.
 */
@Service
public class RulesIntRqstRespService
{
    @Autowired
    private RulesIntRqstRespRepository rulesIntegrationRqstRespRepository;

    /**
     * Method to persist the {@link RulesIntRqstRespLog} in db.
     *
     * @param rulesIntegrationRqstRespLog object to be saved in the database.
     * @return rulesIntegrationRqstRespLog persisted instance
     */
    public RulesIntRqstRespLog save(RulesIntRqstRespLog rulesIntegrationRqstRespLog)
    {
        // Callers should keep the returned instance, which carries any generated id. For an entity
        // that is not new, save returns the merged copy instead.
        return rulesIntegrationRqstRespRepository.save(rulesIntegrationRqstRespLog);
    }

    /**
     * Method to find by appMne and app_id .
     *
     * @param appMne  application mnemonic
     * @param id  application id.
     * @return {@link RulesIntRqstRespLog}
     */
    public Optional<RulesIntRqstRespLog> findByAppMneAndAppId(String appMne, Long id)
    {
        // The id is matched against the appId property. Returns empty when nothing matches and
        // throws when the pair matches more than one row.
        return rulesIntegrationRqstRespRepository.findByAppMneAndAppId(appMne, id);
    }
}
