Upgrade: <s:property value="result"/>
