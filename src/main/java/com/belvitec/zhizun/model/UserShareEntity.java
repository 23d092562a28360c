package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * The user's share link (api/user/share).
 */
public class UserShareEntity implements Serializable {

    /**
     * This field is part of the Serializable form, so renaming it stops earlier serialized
     * instances from reading back.
     */
    public String url;

}
