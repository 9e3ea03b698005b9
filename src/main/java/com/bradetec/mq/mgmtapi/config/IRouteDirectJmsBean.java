package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'RouteDirectJms'.
 */
public interface IRouteDirectJmsBean extends IAbstractRouteDirectJmsBean
{
}
