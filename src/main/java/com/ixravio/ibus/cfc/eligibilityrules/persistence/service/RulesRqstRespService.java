package com.ixravio.ibus.cfc.eligibilityrules.persistence.service;

import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.RulesRqstRespLog;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.repository.RulesRqstRespRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service used to retrieve and save the {@link RulesRqstRespLog} data.
 */
@Service
public class RulesRqstRespService
{
    @Autowired
    private RulesRqstRespRepository rulesRqstRespRepository;

    /**
     * Method to persist the {@link RulesRqstRespLog} in db.
     *
     * @param rulesRqstRespLog object to be saved in the database
     * @return rulesRqstRespLog persisted instance
     */
    public RulesRqstRespLog save(RulesRqstRespLog rulesRqstRespLog)
    {
        // Callers should keep the returned instance, which carries any generated id. It may be a
        // merged copy instead of the argument.
        return rulesRqstRespRepository.save(rulesRqstRespLog);
    }

}
