package com.quavafen.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.bean.Action;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    @Before
    public void init() {
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void serializationServiceIsFoundByInterfaceAndByPathAsOneInstance() {
        // What every $$ARouter$$Autowired injector asks for first.
        SerializationService service = ARouter.getInstance().navigation(SerializationService.class);

        assertTrue(service instanceof ConfigParamsJsonServiceImpl);
        assertSame(service, ARouter.getInstance().build("/service/json").navigation());
        Action action = service.json2Object("{\"launch\":\"/web/CommonWebViewActivity\"}", Action.class);
        assertEquals("/web/CommonWebViewActivity", action.getLaunch());
    }

    @Test
    public void pathWithoutRouteGivesNullAndIsLogged() {
        ShadowLog.clear();

        assertNull(ARouter.getInstance().build("/main/NoSuchPage").withString("action", "{}").navigation());
        assertNull(ARouter.getInstance().build("/nogroup/NoSuchPage").navigation());

        String log = ShadowLog.getLogsForTag("ARouter::").toString();
        assertTrue(log, log.contains("There is no route match the path [/main/NoSuchPage], in group [main]"));
        assertTrue(log, log.contains("There is no route match the path [/nogroup/NoSuchPage], in group [nogroup]"));
    }
}
