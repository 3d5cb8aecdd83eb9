<img src="bpm!showProcessImage.action?processId=<s:property value="processId"/>" style="position: absolute; left: 0; top: 0">
<s:push value="activityCoordinates">
	<div style="position: absolute; border: 2px solid red; left: <s:property value="x"/>px; top: <s:property value="y"/>px; width: <s:property value="width"/>px; height: <s:property value="height"/>px"></div>
</s:push>
