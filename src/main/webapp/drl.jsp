Saved drools/drl/<s:property value="drlName"/>.drl
