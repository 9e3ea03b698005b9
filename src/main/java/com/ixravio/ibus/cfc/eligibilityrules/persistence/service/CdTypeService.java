package com.ixravio.ibus.cfc.eligibilityrules.persistence.service;

import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.CdType;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.repository.CdTypeRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service used to retrieve details from cd_type table
 */
@Service
public class CdTypeService
{
    @Autowired
    private CdTypeRepository cdTypeRepository;

    /**
     * Method to find by cd_type_id for specific tenant.
     *
     * @param id cd_type PK
     * @return {@link CdType}
     */
    public Optional<CdType> find(Long id)
    {
        // Returns an empty Optional when no cd_type row has this id. Spring Data rejects a null id
        // with an IllegalArgumentException.
        return cdTypeRepository.findById(id);
    }

}
