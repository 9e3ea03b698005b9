/*
 * Maps a row of rules_intg_rqst_resp_log, which pairs a request payload with its response payload
 * for one application transaction. The application mnemonic, transaction id and request payload
 * are fixed at insert. The response payload is nullable and updatable, so a row can be stored with
 * only the request and completed later. Hibernate sets the created time on insert and the modified
 * time on every update, and the field initializers give both a value from the moment the object is
 * built.
 */
package com.ixravio.ibus.cfc.eligibilityrules.persistence.entity;

import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Table(name = "rules_intg_rqst_resp_log")
public class RulesIntRqstRespLog {

    @Id
    @Column(name = "obj_id", updatable = false, nullable = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long objId;

    /**
     * The field names differ from the columns: appMne is stored in scv_prov_mne and appId in
     * appl_trans_id.
     */
    @Column(name = "scv_prov_mne", updatable = false, nullable = false)
    private String appMne;

    @Column(name = "appl_trans_id", updatable = false, nullable = false)
    private Long appId;

    /**
     * MEDIUMTEXT is a MySQL type that holds payloads of up to about 16 MB.
     */
    @Column(columnDefinition = "MEDIUMTEXT", name = "rqst_payload_text", updatable = false, nullable = false)
    private String reqPayloadText;

    /**
     * Left null on insert until a response is known; a later update can set it.
     */
    @Column(columnDefinition = "MEDIUMTEXT", name = "resp_payload_text", nullable = true)
    private String respPayloadText;

    /**
     * DATETIME(3) keeps millisecond precision.
     */
    @Column(columnDefinition = "DATETIME(3)", name = "cre_utc_dtime", nullable = false, updatable = false)
    @CreationTimestamp
    private Timestamp createdAt = new Timestamp(new Date().getTime());

    /**
     * This column is updatable, unlike createdAt, so each update can move it forward.
     */
    @Column(columnDefinition = "DATETIME(3)", name = "last_cng_utc_dtime", nullable = false, updatable = true)
    @UpdateTimestamp
    private Timestamp modifiedAt = new Timestamp(new Date().getTime());

    public Timestamp getCreatedAt() {
        return createdAt;
    }

    public Timestamp getModifiedAt() {
        return modifiedAt;
    }

    public String getReqPayloadText() {
        return reqPayloadText;
    }

    public String getRespPayloadText() {
        return respPayloadText;
    }

    public void setReqPayloadText(String reqPayloadText) {
        this.reqPayloadText = reqPayloadText;
    }

    public void setRespPayloadText(String respPayloadText) {
        this.respPayloadText = respPayloadText;
    }

    public Long getObjId() {
        return objId;
    }

    public void setObjId(Long objId) {
        this.objId = objId;
    }

    public String getAppMne() {
        return appMne;
    }

    public void setAppMne(String appMne) {
        this.appMne = appMne;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

}
