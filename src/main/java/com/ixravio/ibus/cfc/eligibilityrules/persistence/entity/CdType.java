/*
 * Maps a row of cd_types: an id generated by the database plus a mnemonic and a description text,
 * both required. Because mne and desc_text are not updatable, JPA writes them only on insert.
 * Later setter calls change the object but not the stored row.
 */
package com.ixravio.ibus.cfc.eligibilityrules.persistence.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "cd_types")
public class CdType {

    /**
     * Null until the entity is persisted, then filled from the identity column.
     */
    @Id
    @Column(name = "obj_id", updatable = false, nullable = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long objId;

    @Column(name = "mne", updatable = false, nullable = false)
    private String mne;

    @Column(name = "desc_text", updatable = false, nullable = false)
    private String descText;

    public Long getObjId() {
        return objId;
    }

    public void setObjId(Long objId) {
        this.objId = objId;
    }

    public void setMne(String mne) {
        this.mne = mne;
    }

    public String getMne() {
        return mne;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public String getDescText() {
        return descText;
    }

}
